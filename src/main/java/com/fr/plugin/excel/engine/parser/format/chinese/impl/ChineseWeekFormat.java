package com.fr.plugin.excel.engine.parser.format.chinese.impl;

import com.fr.plugin.excel.engine.parser.format.chinese.ChineseDateSpecialFormat;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 中文星期: Excel's aaaa shows 星期三, aaa shows 三. DateUtils.formatWeek turns them into the
 * weekday codes dddd and ddd, which print these names.
 */
public class ChineseWeekFormat implements ChineseDateSpecialFormat {
    private final static Pattern weekPattern = Pattern.compile("a{3,}", Pattern.CASE_INSENSITIVE);

    /**
     * Indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7); index 0 is unused.
     */
    private final static String weekdays[] = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private final static String shortWeekdays[] = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

    public ChineseWeekFormat() {

    }

    @Override
    public void checkDateFormat(DateFormatSymbols dateFormatSymbols, String dateTimeFormat, Locale locale) {
        if (weekPattern.matcher(dateTimeFormat).find()) {
            dateFormatSymbols.setWeekdays(weekdays);
            dateFormatSymbols.setShortWeekdays(shortWeekdays);
        }
    }
}
