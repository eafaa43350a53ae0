/*
 * Mutable holder for a smart-import pre-read: a success flag, the parsed workbook and the template
 * titles keyed by name. The static success and fail factories set only the flag, and the chained
 * setters fill in the rest. The name lookups return null when their backing data was never set.
 */
package com.fr.plugin.excel.engine.smart.result;

import com.fr.main.TemplateWorkBook;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.worksheet.WorkSheet;

import java.util.List;
import java.util.Map;

/***
 * Excel分析结果，包含表头、格式化数据
 */
public class ExcelSmartPreReadResult {

    private boolean success;
    private TemplateWorkBook excelData;
    private Map<String, List<ColumnRowData<CellElement>>> templateTitle;


    public static ExcelSmartPreReadResult success() {
        return new ExcelSmartPreReadResult(true);
    }

    public static ExcelSmartPreReadResult fail() {
        return new ExcelSmartPreReadResult(false);
    }

    public ExcelSmartPreReadResult(boolean success) {
        this.success = success;
    }

    public ExcelSmartPreReadResult success(boolean success) {
        this.success = success;
        return this;
    }

    public ExcelSmartPreReadResult excelData(TemplateWorkBook excelData) {
        this.excelData = excelData;
        return this;
    }

    public ExcelSmartPreReadResult templateTitle(Map<String, List<ColumnRowData<CellElement>>> templateTitle) {
        this.templateTitle = templateTitle;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public TemplateWorkBook getExcelData() {
        return excelData;
    }

    public Map<String, List<ColumnRowData<CellElement>>> getTemplateTitle() {
        return templateTitle;
    }

    /**
     * Looks the report up by name in the workbook and casts it to WorkSheet.
     */
    public WorkSheet getExcelSheet(String name) {
        return excelData != null ? (WorkSheet) ExcelUtils.getReportByName(excelData, name) : null;
    }

    /**
     * Returns null both when no title map was set and when the map has no entry for the name.
     */
    public List<ColumnRowData<CellElement>> getTitle(String name) {
        return templateTitle != null ? templateTitle.get(name) : null;
    }
}
