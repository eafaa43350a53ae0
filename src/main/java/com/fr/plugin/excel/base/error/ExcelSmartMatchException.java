/*
 * Carries a smart-import match failure that must reach the user. The message key comes from the
 * match type, and the name of the Excel sheet concerned is stored alongside it.
 */
package com.fr.plugin.excel.base.error;

import com.fr.plugin.excel.base.type.smart.SmartMatchType;

import org.jetbrains.annotations.NotNull;

/**
 * 用于携带不可忽略的，详细提示信息（智能导入匹配错误时）
 */
public class ExcelSmartMatchException extends WriteExcelImportException {
    private static final long serialVersionUID = -3222336980760850944L;
    private final String excelSheet;

    public ExcelSmartMatchException(@NotNull SmartMatchType type, String excelSheet) {
        super(type.getExtra());
        this.excelSheet = excelSheet;
    }

    public String getExcelSheet() {
        return excelSheet;
    }

    @Override
    public String getMessage() {
        // Puts the sheet name directly before the parent message with no separator between them.
        return this.excelSheet + super.getMessage();
    }

    @Override
    public String errorCode() {
        // Reports the same fixed code "-1" as the parent class, whatever the match type.
        return String.valueOf(-1);
    }
}
