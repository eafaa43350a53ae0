/*
 * Picks the display formatter for a cell: a date-style type gets a date formatter built from the
 * format string, and every other type gets a number formatter.
 */
package com.fr.plugin.excel.engine.parser.format;

import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.plugin.excel.engine.parser.format.impl.ExcelDateFormatter;
import com.fr.plugin.excel.engine.parser.format.impl.ExcelNumberFormatter;
import com.fr.plugin.excel.engine.parser.type.DataFormatterType;

/**
 * excel单元格数据格式化类工厂
 */
public class ExcelDataFormatterFactory {
    /**
     * The format string reaches only the date formatter; the number formatter gets just the type
     * and the configuration.
     */
    public static ExcelDataFormatter create(String formatString, DataFormatterType dataFormatterType, GlobalConfiguration globalConfiguration) {
        return dataFormatterType.isDate() ? new ExcelDateFormatter(formatString, dataFormatterType, globalConfiguration) : new ExcelNumberFormatter(dataFormatterType, globalConfiguration);
    }
}
