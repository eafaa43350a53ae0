/*
 * Holds the template-level smart import settings, which are whether smart import is on and how
 * sheets are matched, as a file attribute mark. It is persisted as one XML tag with two
 * attributes: readXML fills the fields from that tag and writeXML writes them back. The match type
 * is stored as an integer through SheetMatchType.toInteger and restored with fromInteger.
 */
package com.fr.plugin.excel.base.attr;

import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.stable.AssistUtils;
import com.fr.stable.fun.impl.AbstractIOFileAttrMark;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class ExcelImportTemplateAttr extends AbstractIOFileAttrMark {

    public static final String XML_TAG = "ExcelImportTemplateAttr";

    private static final String SMART_IMPORTED = "smartImported";
    private static final String MATCH_TYPE = "matchType";

    private boolean smartImported;
    private SheetMatchType sheetMatchType;

    /**
     * Leaves sheetMatchType null until readXML or setSheetMatchType fills it.
     */
    public ExcelImportTemplateAttr() {
    }

    public ExcelImportTemplateAttr(boolean smartImported, SheetMatchType sheetMatchType) {
        this.smartImported = smartImported;
        this.sheetMatchType = sheetMatchType;
    }

    public boolean isSmartImported() {
        return smartImported;
    }

    public void setSmartImported(boolean smartImported) {
        this.smartImported = smartImported;
    }

    public SheetMatchType getSheetMatchType() {
        return sheetMatchType;
    }

    public void setSheetMatchType(SheetMatchType sheetMatchType) {
        this.sheetMatchType = sheetMatchType;
    }

    @Override
    public String xmlTag() {
        return XML_TAG;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Acts only on its own tag. A missing smartImported attribute reads as false, and a
        // missing matchType reads as 1 and is passed to SheetMatchType.fromInteger.
        if (XML_TAG.equals(reader.getTagName())) {
            this.smartImported = reader.getAttrAsBoolean(SMART_IMPORTED, false);
            this.sheetMatchType = SheetMatchType.fromInteger(reader.getAttrAsInt(MATCH_TYPE, 1));
        }
    }

    @Override
    public void writeXML(XMLPrintWriter xmlPrintWriter) {
        xmlPrintWriter.startTAG(XML_TAG);
        xmlPrintWriter.attr(SMART_IMPORTED, this.smartImported);
        // Calls toInteger on sheetMatchType, so an instance built with the no-arg constructor must
        // have it set before it is written.
        xmlPrintWriter.attr(MATCH_TYPE, this.sheetMatchType.toInteger());
        xmlPrintWriter.end();
    }

    @Override
    public int hashCode() {
        // hashCode and equals use the same two fields, so they stay consistent.
        return AssistUtils.hashCode(this.smartImported, this.sheetMatchType);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ExcelImportTemplateAttr &&
                AssistUtils.equals(this.smartImported, ((ExcelImportTemplateAttr) obj).smartImported) &&
                AssistUtils.equals(this.sheetMatchType, ((ExcelImportTemplateAttr) obj).sheetMatchType);
    }

    @Override
    public ExcelImportTemplateAttr clone() {
        // No checked exception is declared here, so the superclass clone cannot throw
        // CloneNotSupportedException. Both fields are then assigned again with the same values.
        ExcelImportTemplateAttr excelAttr = (ExcelImportTemplateAttr) super.clone();
        excelAttr.setSmartImported(this.smartImported);
        excelAttr.setSheetMatchType(this.sheetMatchType);
        return excelAttr;
    }

    @Override
    public int currentAPILevel() {
        return 1;
    }
}
