/*
 * Holds the per-sheet Excel import settings, such as the title and data cell ranges, direction,
 * import types and smart-match options, and attaches them to a worksheet as an attribute target.
 * The range strings are parsed into Location objects on demand through LocationUtils and written
 * back as strings. When template rows or columns shift, __mod_column_row clones the attribute,
 * moves both ranges with the given MOD_COLUMN_ROW and adds the clone to the worksheet. readXML and
 * writeXML persist the fields as attributes of one tag, with the smart-match range as an optional
 * RowColumn child.
 */
package com.fr.plugin.excel.base.attr;

import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.report.extension.AttributeTarget;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.AssistUtils;
import com.fr.stable.ColumnRow;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

public class ExcelImportAttribute implements AttributeTarget {

    public static final String XML_TAG = "ExcelImportAttribute";

    private static final String TITLE = "title";
    private static final String DATA = "data";
    private static final String IMPORT_OUTSIDE_OF_DATA = "importOutsideOfData";
    private static final String DIRECTION = "direction";
    private static final String SHOW_VALUE = "showValue";
    private static final String IMPORT_TYPE = "importType";
    private static final String SMART_MATCH_OPENED = "smartMatchOpened";

    /**
     * The two defaults are shared static instances returned by createDefaultSmartRowColumn, so
     * every caller receives the same object.
     */
    private static final RowColumn DEFAULT_SMART_RC_VERTICAL = new RowColumn(0, 99, true);
    private static final RowColumn DEFAULT_SMART_RC_HORIZONTAL = new RowColumn(0, 25, false);

    //标题位置(excel内单元格区域)
    private String title;
    //数据位置(excel内单元格区域)
    private String data;
    //数据是否插入到模板原始数据下方
    private boolean importOutsideOfData;
    //导入导出方向
    private ExcelImportDirection direction;
    private boolean showValue;
    private ImportType[] importType;
    //是否使用智能匹配
    private boolean smartMatchOpened;
    /**
     * Filled only from a RowColumn child node; it stays null when no such child exists, and
     * writeXML then writes no child.
     */
    private RowColumn smartMatchRowColumn;

    public String getTitle() {
        return title;
    }

    /**
     * The range is parsed again on every call, and a change to the returned Location never alters
     * title until it is stored back with setTitle, as modAttribute does.
     */
    public Location getTitleLo() {
        return LocationUtils.str2location(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public Location getDataLo() {
        return LocationUtils.str2location(data);
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isImportOutsideOfData() {
        return importOutsideOfData;
    }

    public void setImportOutsideOfData(boolean importOutsideOfData) {
        this.importOutsideOfData = importOutsideOfData;
    }

    public ExcelImportDirection getDirection() {
        return direction;
    }

    public void setDirection(ExcelImportDirection direction) {
        this.direction = direction;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public ImportType[] getImportType() {
        return importType;
    }

    public void setImportType(ImportType[] importType) {
        this.importType = importType;
    }

    public boolean isSmartMatchOpened() {
        return smartMatchOpened;
    }

    public void setSmartMatchOpened(boolean smartMatchOpened) {
        this.smartMatchOpened = smartMatchOpened;
    }

    public RowColumn getSmartMatchRowColumn() {
        return smartMatchRowColumn;
    }

    public void setSmartMatchRowColumn(RowColumn smartMatchRowColumn) {
        this.smartMatchRowColumn = smartMatchRowColumn;
    }

    /**
     * 生成默认的智能匹配范围
     *
     * @return RowColumn
     */
    public RowColumn createDefaultSmartRowColumn() {
        // Throws NullPointerException if direction is still null; HORIZONTAL and NONE both get the
        // horizontal default.
        return direction.isVertical() ? DEFAULT_SMART_RC_VERTICAL : DEFAULT_SMART_RC_HORIZONTAL;
    }

    /**
     * 修改ColumnRow
     *
     * @param mcr       修改单元格
     * @param worksheet 模板
     */
    @Override
    public Object __mod_column_row(MOD_COLUMN_ROW mcr, WorkSheet worksheet) {
        // The receiver is left unchanged: the shifted ranges go into a clone, the clone is added
        // to the worksheet, and mcr is returned as given. If cloning fails, the error is logged
        // and nothing is added.
        ExcelImportAttribute attr;
        try {
            attr = this.clone();
        } catch (CloneNotSupportedException e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return mcr;
        }

        modAttribute(mcr, attr);
        worksheet.addAttributeTarget(attr);

        return mcr;
    }

    /**
     * Title and data are each parsed, shifted and serialised again; the other fields stay shared
     * with the original through clone.
     */
    private void modAttribute(MOD_COLUMN_ROW mcr, ExcelImportAttribute attr) {
        Location titleLo = attr.getTitleLo();
        Location dataLo = attr.getDataLo();
        modLocation(mcr, titleLo);
        modLocation(mcr, dataLo);
        attr.setTitle(LocationUtils.location2Str(titleLo));
        attr.setData(LocationUtils.location2Str(dataLo));
    }

    /**
     * The start and end corners are shifted independently by the same mcr.
     */
    private void modLocation(MOD_COLUMN_ROW mcr, Location location) {
        ColumnRow startCR = location.getStartCR();
        ColumnRow endCR = location.getEndCR();
        location.setStartCR(mcr.mod_columnrow(startCR));
        location.setEndCR(mcr.mod_columnrow(endCR));
    }

    @Override
    public String xmlTag() {
        return XML_TAG;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Only this class's tag is read; on any other tag every field keeps its current value.
        if (XML_TAG.equals(reader.getTagName())) {
            this.title = reader.getAttrAsString(TITLE, "");
            this.data = reader.getAttrAsString(DATA, "");
            // Missing attributes fall back to these defaults: empty ranges, insertion outside data
            // on, vertical direction, and showValue and smart match off.
            this.importOutsideOfData = reader.getAttrAsBoolean(IMPORT_OUTSIDE_OF_DATA, true);
            // An unrecognised direction byte becomes NONE through
            // ExcelImportDirection.valueOf(byte).
            this.direction = ExcelImportDirection.valueOf(reader.getAttrAsByte(DIRECTION, ExcelImportDirection.VERTICAL.getValue()));
            this.showValue = reader.getAttrAsBoolean(SHOW_VALUE, false);
            this.importType = ExcelUtils.string2ImportType(reader.getAttrAsString(IMPORT_TYPE, ""));
            this.smartMatchOpened = reader.getAttrAsBoolean(SMART_MATCH_OPENED, false);
            // This runs after the attributes are read, because the RowColumn range is a child node
            // and not an attribute.
            readRowColumn(reader);
        }
    }

    private void readRowColumn(XMLableReader reader) {
        reader.readXMLObject(new XMLReadable() {
            @Override
            public void readXML(XMLableReader reader) {
                // Every RowColumn child replaces smartMatchRowColumn in turn, so when there are
                // several, the last one wins; other child tags are ignored.
                if (reader.isChildNode()) {
                    String tagName = reader.getTagName();
                    if ("RowColumn".equals(tagName)) {
                        RowColumn rc = new RowColumn();
                        reader.readXMLObject(rc);
                        setSmartMatchRowColumn(rc);
                    }
                }
            }
        });
    }

    @Override
    public void writeXML(XMLPrintWriter xmlPrintWriter) {
        xmlPrintWriter.startTAG(XML_TAG);
        xmlPrintWriter.attr(TITLE, this.title);
        xmlPrintWriter.attr(DATA, this.data);
        xmlPrintWriter.attr(IMPORT_OUTSIDE_OF_DATA, this.importOutsideOfData);
        // Throws NullPointerException if direction is null, as it would be on an instance that was
        // never read or configured.
        xmlPrintWriter.attr(DIRECTION, this.direction.getValue());
        xmlPrintWriter.attr(SHOW_VALUE, this.showValue);
        xmlPrintWriter.attr(IMPORT_TYPE, ExcelUtils.importType2String(this.importType));
        xmlPrintWriter.attr(SMART_MATCH_OPENED, this.smartMatchOpened);
        // The child is written before end(), so it sits inside this tag where readRowColumn looks
        // for child nodes.
        if (smartMatchRowColumn != null) {
            smartMatchRowColumn.writeXML(xmlPrintWriter);
        }
        xmlPrintWriter.end();
    }

    @Override
    public int hashCode() {
        // hashCode and equals cover the same eight fields, so equal attributes give equal hashes.
        return AssistUtils.hashCode(this.title, this.data, this.importOutsideOfData, this.direction, this.showValue,
                this.importType, this.smartMatchOpened, this.smartMatchRowColumn);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ExcelImportAttribute &&
                AssistUtils.equals(this.title, ((ExcelImportAttribute) obj).title) &&
                AssistUtils.equals(this.data, ((ExcelImportAttribute) obj).data) &&
                AssistUtils.equals(this.importOutsideOfData, ((ExcelImportAttribute) obj).importOutsideOfData) &&
                AssistUtils.equals(this.direction, ((ExcelImportAttribute) obj).direction) &&
                AssistUtils.equals(this.showValue, ((ExcelImportAttribute) obj).showValue) &&
                AssistUtils.equals(this.importType, ((ExcelImportAttribute) obj).importType) &&
                AssistUtils.equals(this.smartMatchOpened, ((ExcelImportAttribute) obj).smartMatchOpened) &&
                AssistUtils.equals(this.smartMatchRowColumn, ((ExcelImportAttribute) obj).smartMatchRowColumn);
    }

    @Override
    public ExcelImportAttribute clone() throws CloneNotSupportedException {
        // super.clone already copies every field; the setters assign the same references again, so
        // the clone shares the importType array and smartMatchRowColumn with the original.
        ExcelImportAttribute excelAttr = (ExcelImportAttribute) super.clone();
        excelAttr.setTitle(this.title);
        excelAttr.setData(this.data);
        excelAttr.setImportOutsideOfData(this.importOutsideOfData);
        excelAttr.setDirection(this.direction);
        excelAttr.setShowValue(this.showValue);
        excelAttr.setImportType(this.importType);
        excelAttr.setSmartMatchOpened(this.smartMatchOpened);
        excelAttr.setSmartMatchRowColumn(this.smartMatchRowColumn);
        return excelAttr;
    }
}
