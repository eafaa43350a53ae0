/*
 * Builds locale date symbols and lets each registered Chinese customization adjust them for a
 * format.
 */
package com.fr.plugin.excel.engine.parser.format.chinese;

import com.fr.plugin.excel.engine.parser.format.chinese.impl.ChineseAmPmFormat;
import com.fr.plugin.excel.engine.parser.format.chinese.impl.ChineseWeekFormat;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 中文日期定制
 */
public class ChineseDateSpecialFormatUtils {

    /**
     * Filled once in the static block; the handlers run in insertion order, AM/PM before week.
     */
    private static final List<ChineseDateSpecialFormat> FORMATS = new ArrayList<>();

    static {
        FORMATS.add(new ChineseAmPmFormat());
        FORMATS.add(new ChineseWeekFormat());
    }

    /**
     * 根据format依次交给各中文定制处理，返回处理后的DateFormatSymbols
     */
    public static DateFormatSymbols checkDateFormat(String format, Locale locale) {
        // Every handler works on this same symbols object, which is then returned with all of
        // their changes.
        final DateFormatSymbols chineseDateFormatSymbols = DateFormatSymbols.getInstance(locale);
        FORMATS.forEach(s -> s.checkDateFormat(chineseDateFormatSymbols, format, locale));
        return chineseDateFormatSymbols;
    }
}
