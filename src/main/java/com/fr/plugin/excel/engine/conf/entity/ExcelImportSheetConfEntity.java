/*
 * Persistent entity holding one sheet's import settings, stored in table
 * fine_excel_mark_sheet_conf and tied to its parent import configuration by parentConfId. Each
 * field has a fluent setter that returns this, for building an instance in one chain, and a
 * bean-style getter and setter pair. Neither kind of setter validates its input.
 */
package com.fr.plugin.excel.engine.conf.entity;

import com.fr.plugin.excel.base.type.ImportType;
import com.fr.stable.db.entity.BaseEntity;
import com.fr.third.javax.persistence.Column;
import com.fr.third.javax.persistence.Entity;
import com.fr.third.javax.persistence.Table;

@Entity
@Table(name = "fine_excel_mark_sheet_conf")
public class ExcelImportSheetConfEntity extends BaseEntity {

    private static final String COLUMN_PARENT_CONF_ID = "parentConfId";
    private static final String COLUMN_EXCEL_SHEET = "excelSheet";
    private static final String COLUMN_TEMPLATE_SHEET = "templateSheet";
    private static final String COLUMN_EXCEL_TITLE = "excelTitle";
    private static final String COLUMN_EXCEL_DATA = "excelData";
    private static final String COLUMN_IMPORT_TYPE = "importType";
    private static final String COLUMN_IMPORTED = "imported";

    /**
     * Required: every sheet setting must carry the id of its parent configuration.
     */
    @Column(name = COLUMN_PARENT_CONF_ID, nullable = false)
    private String parentConfId;

    /**
     * Name of the source sheet in the Excel workbook being imported. ExcelImporter looks the sheet
     * up in the Excel data by this name, and the column may not be null.
     */
    @Column(name = COLUMN_EXCEL_SHEET, nullable = false)
    private String excelSheet;

    /**
     * Name of the sheet in the target report that receives the data. The column allows null.
     */
    @Column(name = COLUMN_TEMPLATE_SHEET)
    private String templateSheet;

    @Column(name = COLUMN_EXCEL_TITLE)
    private String excelTitle;

    @Column(name = COLUMN_EXCEL_DATA)
    private String excelData;

    @Column(name = COLUMN_IMPORT_TYPE)
    private ImportType importType;

    /**
     * This field is a primitive and non-null, so every sheet is either marked for import or not.
     * ExcelImporter skips a sheet when this is false.
     */
    @Column(name = COLUMN_IMPORTED, nullable = false)
    private boolean imported;

    /**
     * Sets the id inherited from BaseEntity and returns this, so the call can start a builder
     * chain the way ExcelEntityCoverUtil uses it.
     */
    public ExcelImportSheetConfEntity id(String id) {
        super.setId(id);
        return this;
    }

    public ExcelImportSheetConfEntity parentConfId(String parentConfId) {
        this.parentConfId = parentConfId;
        return this;
    }

    public ExcelImportSheetConfEntity excelSheet(String excelSheet) {
        this.excelSheet = excelSheet;
        return this;
    }

    public ExcelImportSheetConfEntity templateSheet(String templateSheet) {
        this.templateSheet = templateSheet;
        return this;
    }

    public ExcelImportSheetConfEntity excelTitle(String excelTitle) {
        this.excelTitle = excelTitle;
        return this;
    }

    public ExcelImportSheetConfEntity excelData(String excelData) {
        this.excelData = excelData;
        return this;
    }

    public ExcelImportSheetConfEntity importType(ImportType importType) {
        this.importType = importType;
        return this;
    }

    /**
     * The fluent setters do no checks, so a null in a nullable=false column is not caught here.
     */
    public ExcelImportSheetConfEntity imported(boolean imported) {
        this.imported = imported;
        return this;
    }

    public String getParentConfId() {
        return parentConfId;
    }

    public void setParentConfId(String parentConfId) {
        this.parentConfId = parentConfId;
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
}
