/*
 * Maps file extension text to a workbook format constant, comparing after trimming and ignoring
 * case, with UNKNOWN for anything that does not match.
 */
package com.fr.plugin.excel.base.type;

import com.fr.stable.StringUtils;

public enum ExcelType {
    /**
     * excel 97~03，xls
     */
    XLS("xls"),
    /**
     * excel 07之后, xlsx
     */
    XLSX("xlsx"),
    /**
     * 未知类型
     */
    UNKNOWN("");
    private final String type;

    ExcelType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * For example, " XLSX " trims to "XLSX" and matches XLSX, while null, "" or "csv" yield
     * UNKNOWN.
     */
    public static ExcelType value(String input) {
        if (StringUtils.isEmpty(input)) {
            return UNKNOWN;
        }

        String temp = input.trim();
        for (ExcelType type : ExcelType.values()) {
            if (StringUtils.equalsIgnoreCase(temp, type.getType())) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
