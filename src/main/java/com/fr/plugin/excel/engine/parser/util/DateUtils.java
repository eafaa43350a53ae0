package com.fr.plugin.excel.engine.parser.util;

import com.fr.plugin.excel.base.util.StringUtils;

import java.util.regex.Pattern;

/**
 * Excel日期格式工具. Works on Excel format strings: quoted text ("年"), escaped characters (\年) and
 * bracket blocks ([DBNum1], [$-804], [Red]) are not format codes.
 */
public class DateUtils {

    private static final Pattern AM_PM = Pattern.compile("am/pm|a/p|上午/下午");

    private static final Pattern ELAPSED = Pattern.compile("\\[[hms]+]", Pattern.CASE_INSENSITIVE);

    /**
     * Excel's date test, handed on to EasyExcel, which caches the answer per format index on this
     * thread. Excel's Chinese weekday codes (aaa, aaaa) count as date codes too. A null index is no
     * date.
     */
    public static boolean isADateFormat(Integer formatIndex, String formatString) {
        return com.alibaba.excel.util.DateUtils.isADateFormat(formatIndex, formatWeek(formatString));
    }

    /**
     * True when the format shows a date and a time of day, e.g. yyyy/m/d h:mm; false for a date
     * only (yyyy/m/d) or a time only (h:mm, mm:ss). m counts as a date code only without h or s.
     */
    public static boolean useDateTimeFormat(String formatString) {
        if (StringUtils.isEmpty(formatString)) {
            return false;
        }
        String code = codes(formatString).toLowerCase();
        boolean time = AM_PM.matcher(code).find() || code.indexOf('h') >= 0 || code.indexOf('s') >= 0;
        code = AM_PM.matcher(code).replaceAll(StringUtils.EMPTY);
        boolean date = code.indexOf('y') >= 0 || code.indexOf('d') >= 0 || code.indexOf('e') >= 0
                || code.contains("aaa") || (!time && code.indexOf('m') >= 0);
        return date && time;
    }

    /**
     * Turns Excel's Chinese weekday codes into Excel's weekday codes: aaaa (星期三) into dddd, aaa (三)
     * into ddd. ChineseWeekFormat gives those codes the Chinese names. Quoted text is kept.
     */
    public static String formatWeek(String formatString) {
        if (StringUtils.isEmpty(formatString)) {
            return formatString;
        }
        StringBuilder sb = new StringBuilder(formatString.length());
        int i = 0;
        while (i < formatString.length()) {
            int end = literalEnd(formatString, i);
            if (end > i) {
                sb.append(formatString, i, end);
                i = end;
                continue;
            }
            int run = runLength(formatString, i);
            if (Character.toLowerCase(formatString.charAt(i)) == 'a' && run >= 3) {
                sb.append(run == 3 ? "ddd" : "dddd");
                i += run;
            } else {
                sb.append(formatString.charAt(i++));
            }
        }
        return sb.toString();
    }

    /**
     * The bare layout of a format, to compare with a fixed one: only the first section, without
     * bracket blocks, with escaped characters written as quoted text.
     * Example: [DBNum1][$-804]yyyy\年m"月"d"日";@ gives yyyy"年"m"月"d"日".
     */
    public static String replaceOthers(String formatString) {
        if (StringUtils.isEmpty(formatString)) {
            return formatString;
        }
        StringBuilder sb = new StringBuilder(formatString.length());
        int i = 0;
        while (i < formatString.length()) {
            char c = formatString.charAt(i);
            int end = literalEnd(formatString, i);
            if (c == ';') {
                break;
            }
            if (c == '\\') {
                sb.append('"').append(formatString, i + 1, end).append('"');
            } else if (c != '[') {
                sb.append(formatString, i, Math.max(end, i + 1));
            }
            i = Math.max(end, i + 1);
        }
        return sb.toString();
    }

    /**
     * Clears the per-thread caches used by isADateFormat.
     */
    public static void removeThreadLocalCache() {
        com.alibaba.excel.util.DateUtils.removeThreadLocalCache();
    }

    /**
     * The codes of the first section: quoted and escaped text and bracket blocks dropped, except
     * the elapsed-time blocks [h], [mm], [ss], whose letters are kept.
     */
    private static String codes(String formatString) {
        StringBuilder sb = new StringBuilder(formatString.length());
        int i = 0;
        while (i < formatString.length()) {
            char c = formatString.charAt(i);
            int end = literalEnd(formatString, i);
            if (c == ';') {
                break;
            }
            if (end == i) {
                sb.append(c);
            } else if (ELAPSED.matcher(formatString.substring(i, end)).matches()) {
                sb.append(formatString, i + 1, end - 1);
            }
            i = Math.max(end, i + 1);
        }
        return sb.toString();
    }

    /**
     * End (exclusive) of the quoted text, escaped character or bracket block starting at i, or i
     * itself when none starts there. An unclosed one runs to the end.
     */
    private static int literalEnd(String format, int i) {
        char c = format.charAt(i);
        if (c == '\\') {
            return Math.min(i + 2, format.length());
        }
        char close = c == '"' ? '"' : c == '[' ? ']' : 0;
        if (close == 0) {
            return i;
        }
        int end = format.indexOf(close, i + 1);
        return end < 0 ? format.length() : end + 1;
    }

    /**
     * How often the letter at i repeats from i on, ignoring case.
     */
    private static int runLength(String format, int i) {
        char c = Character.toLowerCase(format.charAt(i));
        int end = i + 1;
        while (end < format.length() && Character.toLowerCase(format.charAt(end)) == c) {
            end++;
        }
        return end - i;
    }
}
