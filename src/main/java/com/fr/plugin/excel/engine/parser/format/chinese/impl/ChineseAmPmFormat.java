/*
 * Sets the AM/PM strings of the date symbols passed in to English or Chinese, depending on the
 * marker letters in a date-time format string.
 */
package com.fr.plugin.excel.engine.parser.format.chinese.impl;

import com.fr.plugin.excel.engine.parser.format.chinese.ChineseDateSpecialFormat;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 上午-下午之类特殊格式
 */

public class ChineseAmPmFormat implements ChineseDateSpecialFormat {
    //两个参数，只匹配一个值
    private final static Pattern amPmPattern_1 = Pattern.compile("(([AP])[M/P]*)", Pattern.CASE_INSENSITIVE);
    private final static Pattern amPmPattern_2 = Pattern.compile("(([上下])[午/下]*)", Pattern.CASE_INSENSITIVE);

    private final static String amPmCn[] = new String[]{"上午", "下午"};
    private final static String amPmUs[] = new String[]{"AM", "PM"};

    public ChineseAmPmFormat() {

    }

    @Override
    public void checkDateFormat(DateFormatSymbols dateFormatSymbols, String dateTimeFormat, Locale locale) {
        // Matching is case-insensitive and the tail is optional, so any 'a' or 'p' in the format
        // picks English before the Chinese check runs; with neither match the symbols stay
        // unchanged.
        if (amPmPattern_1.matcher(dateTimeFormat).find()) {
            dateFormatSymbols.setAmPmStrings(amPmUs);
        } else if (amPmPattern_2.matcher(dateTimeFormat).find()) {
            dateFormatSymbols.setAmPmStrings(amPmCn);
        }
    }
}
