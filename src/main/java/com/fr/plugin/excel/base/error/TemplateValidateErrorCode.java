/*
 * Error codes returned when a template is checked for import, with None (code 0, empty key)
 * meaning the check passed.
 */
package com.fr.plugin.excel.base.error;

/**
 * 模板校验错误码
 */
public enum TemplateValidateErrorCode implements ExcelErrorCode {
    //无错
    None(0, ""),
    //工作簿不存在
    WorkbookNotExits(1, "Fine-Plugin_Excel_Workbook_Not_Exits"),
    //excel导入属性不存在
    ImportAttrNotExits(2, "Fine-Plugin_Excel_Import_Attribute_Not_Exits_Tip");

    //错误码
    private final int code;

    //key
    private final String localKey;

    /**
     * Each constant keeps a fixed number and a localisation key, read back through the
     * ExcelErrorCode methods.
     */
    TemplateValidateErrorCode(int code, String localKey) {
        this.code = code;
        this.localKey = localKey;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getLocalKey() {
        return localKey;
    }

}
