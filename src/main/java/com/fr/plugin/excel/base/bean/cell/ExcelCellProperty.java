/*
 * Stores, for each cell, which value type an Excel import should read, defaulting to ShowValue. It
 * persists that choice as one integer attribute through the report cell-property provider base
 * class.
 */
package com.fr.plugin.excel.base.bean.cell;

import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.report.fun.impl.AbstractCellPropertyProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class ExcelCellProperty extends AbstractCellPropertyProvider {
    public static final String TAG = "ExcelCellProperty";

    private CellValueType importValueType = CellValueType.ShowValue;

    public CellValueType getImportValueType() {
        return importValueType;
    }

    public void setImportValueType(CellValueType importValueType) {
        this.importValueType = importValueType;
    }

    @Override
    public String xmlTag() {
        return TAG;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // A missing attribute falls back to ShowValue's integer code before being turned back into
        // a CellValueType.
        this.importValueType = CellValueType.valueOf(reader.getAttrAsInt("importValueType", CellValueType.ShowValue.toInteger()));
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        // Writes only the attribute here, with no start or end tag.
        writer.attr("importValueType", importValueType.toInteger());
    }

    @Override
    public int currentAPILevel() {
        return 1;
    }
}
