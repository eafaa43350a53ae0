/*
 * Checks the Chinese numeral writer: longToChinese reads a digit string with place units,
 * shortToChinese spells each digit on its own, and format adds the sign and the decimals. The
 * boolean chooses the financial characters such as 壹, 贰 and 零 over the plain 一, 二 and 〇.
 */
package com.fr.plugin.excel.engine.parser.format.chinese;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

class NumberChineseFormatterTest {

    /**
     * Zeros between digits, also across 万 and 亿, become one zero sign; trailing zeros are dropped.
     */
    @ParameterizedTest
    @CsvSource({
            "1010, false, 一千〇一十",
            "1001, false, 一千〇一",
            "100001, false, 一十万〇一",
            "200000000, false, 二亿",
            "100000001, false, 一亿〇一",
            "1000010000, true, 壹拾亿零壹万",
            "0, true, 零",
    })
    void readsWholeNumbersWithUnits(String digits, boolean traditional, String chinese) {
        // 1000010000 shows the unit rule: the zeros between 亿 and 万 give one 零, and the zeros
        // after 万 give none.
        assertEquals(chinese, NumberChineseFormatter.longToChinese(digits, traditional));
    }

    @Test
    void writesYearsAndDecimalsDigitByDigit() {
        assertEquals("二〇二三", NumberChineseFormatter.shortToChinese("2023", false));
        assertEquals("贰零贰叁", NumberChineseFormatter.shortToChinese("2023", true));
        // -12.05 uses both rules: the whole part takes units and keeps the leading 一 of 一十二, while
        // the decimals are spelled digit by digit as 〇五.
        assertEquals("-一十二.〇五", NumberChineseFormatter.format(-12.05, false));
    }
}
