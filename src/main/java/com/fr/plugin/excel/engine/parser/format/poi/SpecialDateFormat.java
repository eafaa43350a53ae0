/*
 * Maps an Excel format string that contains the [$-F800] or [$-F400] token to a fixed date or time
 * pattern. It returns null when the string is empty or has neither token.
 */
package com.fr.plugin.excel.engine.parser.format.poi;

import com.fr.stable.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 日期格式为[$-F800]，时间格式为[$-F400]的特殊解析
 *
 */
public class SpecialDateFormat {


    private static final Pattern date_format = Pattern.compile("\\[\\$-F800]", Pattern.CASE_INSENSITIVE);

    private static final Pattern time_format = Pattern.compile("\\[\\$-F400]", Pattern.CASE_INSENSITIVE);

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
    private static final DateFormat timeFormat = new SimpleDateFormat("H:mm:ss");


    public static DateFormat createSpecialDateFormat(String formatString) {
        if (StringUtils.isEmpty(formatString)) {
            return null;
        }
        // The date token is checked first, so a string with both tokens gets the date format; each
        // match returns the same static instance.
        if (date_format.matcher(formatString).find()) {
            return dateFormat;
        } else if (time_format.matcher(formatString).find()) {
            return timeFormat;
        }
        return null;
    }
}
