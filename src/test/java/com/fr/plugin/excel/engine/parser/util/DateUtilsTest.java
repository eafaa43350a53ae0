/*
 * Checks the date helpers: useDateTimeFormat is true only when a format holds both date and time
 * codes, so m/d, mm:ss and an hour beside a quoted literal are not date-time formats, and
 * isADateFormat accepts the Chinese weekday format [$-804]aaaa.
 */
package com.fr.plugin.excel.engine.parser.util;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DateUtilsTest {

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "yyyy/m/d h:mm   | true",
            "m/d             | false",
            "mm:ss           | false",
            "h\"日\"mm       | false",
    })
    void dateTimeOnlyWhenBothDateAndTimeCodes(String format, boolean dateTime) {
        assertEquals(dateTime, DateUtils.useDateTimeFormat(format));
    }

    @Test
    void chineseWeekdayIsADateFormat() {
        // isADateFormat keeps a per-thread cache, cleared before and after so that results from
        // other tests on this thread neither leak in nor leak out.
        DateUtils.removeThreadLocalCache();
        assertTrue(DateUtils.isADateFormat(200, "[$-804]aaaa;@"));
        DateUtils.removeThreadLocalCache();
    }
}
