/*
 * Carries one sheet's validation outcome: the Excel sheet name, a success flag and, on failure,
 * the detail of error keys.
 */
package com.fr.plugin.excel.engine.strategy.valid.result;

/**
 * 导入配置校验结果
 *
 */
public class ExcelImportValidateResult {

    /**
     * Defaults to false with the no-arg and name-only constructors; the validator starts it true
     * and sets false only when errors exist.
     */
    private boolean success;
    private String excelSheet;
    /**
     * Left null on success.
     */
    private ExcelImportValidateDetail error;

    public ExcelImportValidateResult() {
    }

    public ExcelImportValidateResult(String excelSheet) {
        this.excelSheet = excelSheet;
    }

    public ExcelImportValidateResult(boolean success, String excelSheet) {
        this.success = success;
        this.excelSheet = excelSheet;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getExcelSheet() {
        return excelSheet;
    }

    public void setExcelSheet(String excelSheet) {
        this.excelSheet = excelSheet;
    }

    public ExcelImportValidateDetail getError() {
        return error;
    }

    public void setError(ExcelImportValidateDetail error) {
        this.error = error;
    }
}
