/*
 * Lists the error codes that Excel import can report, each pairing a number with a localisation
 * key. UnknownError uses -1, None uses 0 with an empty key, and real failures count up from 1.
 */
package com.fr.plugin.excel.base.error;

public enum ExcelImportingErrorCode implements ExcelErrorCode {
    //未知错误
    UnknownError(-1, "Fine-Plugin_Excel_Import_Error"),
    //无错
    None(0, ""),
    //导入提交时方向不存在
    DirectionNotExist(1, "Fine-Plugin_Excel_Direction_Not_Exits"),
    //添加行时出错
    InsertLineError(2, "Fine-Plugin_Excel_Append_Line_Error"),
    //Sheet页不存在
    SheetNotExist(3, "Fine-Plugin_Excel_Sheet_Not_Exist"),
    //标题匹配错误
    TitleNotMatch(4, "Fine-Plugin_Excel_Title_Match_Error"),
    //生成数据集方向与预期不同
    DataNotDirection(5, "Fine-Plugin_Excel_Direction_Exception"),
    //单元格父格不连续
    CellParentNotContinuous(6, "Fine-Plugin_Excel_Cell_Parent_Continuous"),
    //单元格上存在组
    CellHasGroup(7, "Fine-Plugin_Excel_Cell_Has_Group");

    //错误码
    private final int code;

    //key
    private final String localKey;

    /**
     * Codes are fixed per constant; any code stored elsewhere depends on these numbers staying
     * stable.
     */
    ExcelImportingErrorCode(int code, String localKey) {
        this.code = code;
        this.localKey = localKey;
    }

    public int getCode() {
        return code;
    }

    public String getLocalKey() {
        return localKey;
    }
}
