/*
 * Persisted record for one sheet pairing: an Excel sheet name, the template sheet it maps to, the
 * title and data of the last import, the import type and an imported flag, plus the id of its
 * parent. Fluent methods and bean setters write the same fields; the fluent ones return this for
 * chaining. The id and the parent id are hidden from the Jackson JSON form. Equality and hashing
 * ignore the record id, and clone copies every field including the id.
 */
package com.fr.plugin.excel.base.web.data;

import com.fr.plugin.excel.base.type.ImportType;
import com.fr.stable.AssistUtils;
import com.fr.stable.db.data.BaseDataRecord;
import com.fr.third.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 导入某个sheet配置的相关信息
 */
public class ExcelImportSheetConf extends BaseDataRecord {
    /**
     * A fixed serialVersionUID keeps serialized forms readable as long as the class stays
     * compatible, instead of relying on a computed value that changes with the class shape.
     */
    private static final long serialVersionUID = 8482066892916829294L;
    /**
     * Each constant spells its field's name exactly, so the stored column keys and the properties
     * stay aligned.
     */
    public static final String COLUMN_PARENT_CONF_ID = "parentConfId";
    public static final String COLUMN_EXCEL_SHEET = "excelSheet";
    public static final String COLUMN_TEMPLATE_SHEET = "templateSheet";
    public static final String COLUMN_EXCEL_TITLE = "excelTitle";
    public static final String COLUMN_EXCEL_DATA = "excelData";
    public static final String COLUMN_IMPORT_TYPE = "importType";
    public static final String COLUMN_IMPORTED = "imported";

    // 对应的excel sheet名称
    private String excelSheet;
    // 对应的网站模板的sheet名称
    private String templateSheet;
    // 最后导入的记录的title
    private String excelTitle;
    // 最后导入的记录的data
    private String excelData;
    // 导入数据中数据的放置类型
    private ImportType importType;
    // 该sheet是否已导入过数据
    private boolean imported;
    // 对应的父配置的id
    private String parentConfId;

    /**
     * Sets the inherited record key through setId and returns this, so the id can be given inside
     * a builder chain.
     */
    public ExcelImportSheetConf id(String id) {
        this.setId(id);
        return this;
    }

    public ExcelImportSheetConf excelSheet(String excelSheet) {
        this.excelSheet = excelSheet;
        return this;
    }

    public ExcelImportSheetConf templateSheet(String templateSheet) {
        this.templateSheet = templateSheet;
        return this;
    }

    public ExcelImportSheetConf excelTitle(String excelTitle) {
        this.excelTitle = excelTitle;
        return this;
    }

    public ExcelImportSheetConf excelData(String excelData) {
        this.excelData = excelData;
        return this;
    }

    public ExcelImportSheetConf importType(ImportType importType) {
        this.importType = importType;
        return this;
    }

    /**
     * Unlike the other fluent methods this takes a primitive, so the flag can never be null; a new
     * instance starts with false.
     */
    public ExcelImportSheetConf imported(boolean imported) {
        this.imported = imported;
        return this;
    }

    public ExcelImportSheetConf parentConfId(String parentConfId) {
        this.parentConfId = parentConfId;
        return this;
    }

    public String getExcelSheet() {
        return excelSheet;
    }

    public void setExcelSheet(String excelSheet) {
        this.excelSheet = excelSheet;
    }

    public String getTemplateSheet() {
        return templateSheet;
    }

    public void setTemplateSheet(String templateSheet) {
        this.templateSheet = templateSheet;
    }

    public String getExcelTitle() {
        return excelTitle;
    }

    public void setExcelTitle(String excelTitle) {
        this.excelTitle = excelTitle;
    }

    public String getExcelData() {
        return excelData;
    }

    public void setExcelData(String excelData) {
        this.excelData = excelData;
    }

    public ImportType getImportType() {
        return importType;
    }

    public void setImportType(ImportType importType) {
        this.importType = importType;
    }

    public boolean isImported() {
        return imported;
    }

    public void setImported(boolean imported) {
        this.imported = imported;
    }

    /**
     * Hidden from Jackson, so the parent id is left out of the JSON form of this record.
     */
    @JsonIgnore
    public String getParentConfId() {
        return parentConfId;
    }

    public void setParentConfId(String parentConfId) {
        this.parentConfId = parentConfId;
    }

    @JsonIgnore
    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public boolean equals(Object o) {
        // The record id is not compared. Two records with different ids but the same seven fields
        // are equal, and a clone always equals its source.
        return o instanceof ExcelImportSheetConf
                && AssistUtils.equals(excelSheet, ((ExcelImportSheetConf) o).excelSheet)
                && AssistUtils.equals(templateSheet, ((ExcelImportSheetConf) o).templateSheet)
                && AssistUtils.equals(excelTitle, ((ExcelImportSheetConf) o).excelTitle)
                && AssistUtils.equals(excelData, ((ExcelImportSheetConf) o).excelData)
                && AssistUtils.equals(importType, ((ExcelImportSheetConf) o).importType)
                && AssistUtils.equals(imported, ((ExcelImportSheetConf) o).imported)
                && AssistUtils.equals(parentConfId, ((ExcelImportSheetConf) o).parentConfId);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares and leaves out the id, which keeps the
        // two methods consistent.
        return AssistUtils.hashCode(excelSheet, templateSheet, excelTitle, excelData, importType, imported, parentConfId);
    }

    @Override
    public ExcelImportSheetConf clone() {
        // Builds a new instance through its constructor and setters rather than super.clone. Field
        // references are copied as they are, and the id is carried over, so the copy keeps the
        // same record key.
        ExcelImportSheetConf conf = new ExcelImportSheetConf();
        conf.setId(this.getId());
        conf.setExcelSheet(excelSheet);
        conf.setTemplateSheet(templateSheet);
        conf.setExcelTitle(excelTitle);
        conf.setExcelData(excelData);
        conf.setImportType(importType);
        conf.setImported(imported);
        conf.setParentConfId(parentConfId);
        return conf;
    }
}
