package com.fr.plugin.excel.engine.parser.format.poi.constant;

import java.util.Locale;

/**
 * Excel内置数据格式. A cell with a built-in format index (below 164) shows the format a Chinese
 * Excel uses for it (14 is yyyy/m/d, currency formats use ￥), whatever string the file or the
 * reader put in the cell.
 */
public class BuiltinFormats {

    private static final Locale BUILTIN_LOCALE = Locale.CHINA;

    /**
     * @param index         the cell's format index, may be null
     * @param defaultFormat the cell's own format string
     * @return the built-in format for the index; for a null, custom or reserved index the cell's own
     * format string
     */
    public static String getBuiltinFormat(Integer index, String defaultFormat) {
        String format = com.alibaba.excel.constant.BuiltinFormats.getBuiltinFormat(index, defaultFormat, BUILTIN_LOCALE);
        return format == null ? defaultFormat : format;
    }
}
