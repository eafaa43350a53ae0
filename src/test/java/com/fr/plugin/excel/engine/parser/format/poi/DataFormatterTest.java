/*
 * Formats Excel numbers through ExcelDateFormatter and ExcelNumberFormatter, each given a
 * DataFormatterType built from the format string with Locale.US. The expected texts show the codes
 * inside a format overriding the US locale: [$-804] gives Chinese weekdays and [DBNum1] or
 * [DBNum2] turn the digits into Chinese numerals.
 */
package com.fr.plugin.excel.engine.parser.format.poi;

import com.fr.plugin.excel.engine.parser.format.impl.ExcelDateFormatter;
import com.fr.plugin.excel.engine.parser.format.impl.ExcelNumberFormatter;
import com.fr.plugin.excel.engine.parser.type.DataFormatterType;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Shown values through the plug-in's date and number formatters, which build a DataFormatter.
 * Excel's serial date 45000 is Wednesday 15 March 2023.
 */
class DataFormatterTest {

    /**
     * [h] counts elapsed hours past 24, so 1.5 days shows as 36:00; 45000.75 is 18:00 and comes
     * out in the 上午/下午 twelve-hour form as 下午6时00分.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "yyyy-mm-dd hh:mm:ss                     | 45000.5  | 2023-03-15 12:00:00",
            "上午/下午h\"时\"mm\"分\"                   | 45000.75 | 下午6时00分",
            "[$-804]aaaa;@                           | 45000    | 星期三",
            "[DBNum1][$-804]yyyy\"年\"m\"月\"d\"日\"     | 45000    | 二〇二三年三月十五日",
            "[$-F800]dddd, mmmm dd, yyyy             | 45000    | 2023年3月15日",
            "[h]:mm                                  | 1.5      | 36:00",
    })
    void formatsDatesAsExcelShowsThem(String format, BigDecimal value, String shown) {
        // The flag is true for date formats and false in the number rows; the date formatter also
        // keeps the raw format string.
        DataFormatterType type = DataFormatterType.create(format, Locale.US, true);
        assertEquals(shown, new ExcelDateFormatter(format, type, null).format(value, 200, format));
    }

    /**
     * 1205.504 under #,##0.00 rounds to .50 and shows as .伍, with the trailing zero dropped and no
     * grouping comma, and [DBNum1]0% shows 0.5 as 五十 with no percent sign.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "\"¥\"#,##0.00_);[Red]\\(\"¥\"#,##0.00\\) | -1234.5      | (¥1,234.50)",
            "General                                | 123456789012 | 1.23457E+11",
            "[DBNum1][$-804]General                 | 100010       | 一十万〇一十",
            "[DBNum2][$-804]#,##0.00                | 1205.504     | 壹仟贰佰零伍.伍",
            "[DBNum1]0%                             | 0.5          | 五十",
    })
    void formatsNumbersAsExcelShowsThem(String format, BigDecimal value, String shown) {
        DataFormatterType type = DataFormatterType.create(format, Locale.US, false);
        assertEquals(shown, new ExcelNumberFormatter(type, null).format(value, 200, format));
    }
}
