/*
 * Rewrites already-formatted date or time text into Chinese numerals when the DBNum type is DBNum1
 * or DBNum2. format first reduces the Excel format string with DateUtils.replaceOthers. It then
 * picks the Format constant whose template equals that string ignoring case. That constant matches
 * the whole text against its regex and swaps the year, month, day, hour and minute digit runs for
 * NumberChineseFormatter output. An unmatched format or text is returned unchanged, and any
 * exception is logged and also yields the input.
 */
package com.fr.plugin.excel.engine.parser.format.chinese;

import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.engine.parser.type.DBNumType;
import com.fr.plugin.excel.engine.parser.util.DateUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateChineseFormatter {

    private static final String YEAR = "year";

    private static final String MONTH = "month";

    private static final String DAY = "day";

    private static final String HOUR = "hour";

    private static final String MINUTE = "minute";

    /**
     * Each pattern must match the whole text; the named groups give each digit run's start and
     * end, which are used for in-place replacement.
     */
    private static final Pattern pattern_date_1 = Pattern.compile("(?<" + YEAR + ">\\d+)年(?<" + MONTH + ">\\d+)月(?<" + DAY + ">\\d+)日");
    private static final Pattern pattern_date_2 = Pattern.compile("(?<" + YEAR + ">\\d+)年(?<" + MONTH + ">\\d+)月");
    private static final Pattern pattern_date_3 = Pattern.compile("(?<" + MONTH + ">\\d+)月(?<" + DAY + ">\\d+)日");
    private static final Pattern pattern_time_1 = Pattern.compile("(?<" + HOUR + ">\\d+)时(?<" + MINUTE + ">\\d+)分");
    /**
     * The 上午/下午 prefix is matched but belongs to no group, so it is kept as is.
     */
    private static final Pattern pattern_time_2 = Pattern.compile("(上午|下午)(?<" + HOUR + ">\\d+)时(?<" + MINUTE + ">\\d+)分");

    /**
     * Templates compared with the reduced format string; Excel quotes the literal Chinese
     * characters, and m means month in the date templates while mm means minutes in the time ones.
     */
    private static final String date_1 = "yyyy\"年\"m\"月\"d\"日\"";
    private static final String date_2 = "yyyy\"年\"m\"月\"";
    private static final String date_3 = "m\"月\"d\"日\"";
    private static final String time_1 = "h\"时\"mm\"分\"";
    private static final String time_2 = "上午/下午h\"时\"mm\"分\"";

    /**
     * DBNum2 yields traditional numerals and DBNum1 simplified ones, as formatChinese shows; any
     * other type, including null, is treated as not Chinese.
     */
    public static boolean isChinese(DBNumType dbNumType) {
        return dbNumType == DBNumType.DBNum1 || dbNumType == DBNumType.DBNum2;
    }

    public static String format(String str, String format, DBNumType dbNumType) {
        // Non-Chinese types skip all parsing and return the text as given.
        if (!isChinese(dbNumType)) return str;
        try {
            String formatRange = DateUtils.replaceOthers(format);
            // Constants are tried in declaration order, and the first accepted one wins; the
            // templates differ even ignoring case, so at most one can accept.
            for (Format f : Format.values()) {
                if (f.accept(formatRange)) return f.format(str, dbNumType);
            }
            return str;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return str;
        }
    }

    /**
     * Each constant pairs a format template with the regex that parses text rendered by it.
     */
    private enum Format {

        Date_1 {
            @Override
            boolean accept(String formatRange) {
                return date_1.equalsIgnoreCase(formatRange);
            }

            @Override
            String format(String str, DBNumType dbNumType) {
                Matcher matcher = pattern_date_1.matcher(str);
                if (matcher.matches()) {
                    String y = matcher.group(YEAR);
                    String m = matcher.group(MONTH);
                    String d = matcher.group(DAY);
                    String year = formatChinese(y, dbNumType, true);
                    String month = formatChinese(m, dbNumType, false);
                    String day = formatChinese(d, dbNumType, false);
                    StringBuffer stringBuffer = new StringBuffer(str);
                    // Groups are replaced from right to left because the Chinese output length
                    // differs from the digits. Changing a later group never shifts an earlier
                    // group's offsets. For 2023年5月12日, 12 is replaced first, then 5, then 2023.
                    replacement(stringBuffer, matcher.start(DAY), matcher.end(DAY), day);
                    replacement(stringBuffer, matcher.start(MONTH), matcher.end(MONTH), month);
                    replacement(stringBuffer, matcher.start(YEAR), matcher.end(YEAR), year);
                    return stringBuffer.toString();
                }
                return str;
            }
        },

        Date_2 {
            @Override
            boolean accept(String formatRange) {
                return date_2.equalsIgnoreCase(formatRange);
            }

            @Override
            String format(String str, DBNumType dbNumType) {
                Matcher matcher = pattern_date_2.matcher(str);
                if (matcher.matches()) {
                    String y = matcher.group(YEAR);
                    String m = matcher.group(MONTH);
                    String year = formatChinese(y, dbNumType, true);
                    String month = formatChinese(m, dbNumType, false);
                    StringBuffer stringBuffer = new StringBuffer(str);
                    // Month goes before year for the same offset reason.
                    replacement(stringBuffer, matcher.start(MONTH), matcher.end(MONTH), month);
                    replacement(stringBuffer, matcher.start(YEAR), matcher.end(YEAR), year);
                    return stringBuffer.toString();
                }
                return str;
            }
        },

        Date_3 {
            @Override
            boolean accept(String formatRange) {
                return date_3.equalsIgnoreCase(formatRange);
            }

            @Override
            String format(String str, DBNumType dbNumType) {
                Matcher matcher = pattern_date_3.matcher(str);
                if (matcher.matches()) {
                    String m = matcher.group(MONTH);
                    String d = matcher.group(DAY);
                    String month = formatChinese(m, dbNumType, false);
                    String day = formatChinese(d, dbNumType, false);
                    StringBuffer stringBuffer = new StringBuffer(str);
                    // Day goes before month so the month offsets stay valid.
                    replacement(stringBuffer, matcher.start(DAY), matcher.end(DAY), day);
                    replacement(stringBuffer, matcher.start(MONTH), matcher.end(MONTH), month);
                    return stringBuffer.toString();
                }
                return str;
            }
        },

        Time_1 {
            @Override
            boolean accept(String formatRange) {
                return time_1.equalsIgnoreCase(formatRange);
            }

            @Override
            String format(String str, DBNumType dbNumType) {
                Matcher matcher = pattern_time_1.matcher(str);
                if (matcher.matches()) {
                    String h = matcher.group(HOUR);
                    String minute = matcher.group(MINUTE);
                    String hour = formatChinese(h, dbNumType, false);
                    // Minutes below 10 get a zero prefix from dealMinute.
                    String minuteChinese = dealMinute(minute, formatChinese(minute, dbNumType, false), dbNumType);
                    StringBuffer stringBuffer = new StringBuffer(str);
                    // Minute goes before hour to keep the hour offsets valid.
                    replacement(stringBuffer, matcher.start(MINUTE), matcher.end(MINUTE), minuteChinese);
                    replacement(stringBuffer, matcher.start(HOUR), matcher.end(HOUR), hour);
                    return stringBuffer.toString();
                }
                return str;
            }
        },

        Time_2 {
            @Override
            boolean accept(String formatRange) {
                return time_2.equalsIgnoreCase(formatRange);
            }

            @Override
            String format(String str, DBNumType dbNumType) {
                // Same as Time_1, but the text must start with 上午 or 下午, which is kept.
                Matcher matcher = pattern_time_2.matcher(str);
                if (matcher.matches()) {
                    String h = matcher.group(HOUR);
                    String minute = matcher.group(MINUTE);
                    String hour = formatChinese(h, dbNumType, false);
                    String minuteChinese = dealMinute(minute, formatChinese(minute, dbNumType, false), dbNumType);
                    StringBuffer stringBuffer = new StringBuffer(str);
                    replacement(stringBuffer, matcher.start(MINUTE), matcher.end(MINUTE), minuteChinese);
                    replacement(stringBuffer, matcher.start(HOUR), matcher.end(HOUR), hour);
                    return stringBuffer.toString();
                }
                return str;
            }
        };

        abstract boolean accept(String formatRange);

        abstract String format(String str, DBNumType dbNumType);

        /**
         * isYear picks shortToChinese instead of longToChinese. For non-year simplified output
         * starting with 一十, the leading 一 is dropped, so if 12 gives 一十二 the result is 十二.
         * Traditional output and years are kept as returned.
         */
        protected String formatChinese(String str, DBNumType dbNumType, boolean isYear) {
            boolean isTraditional = dbNumType == DBNumType.DBNum2;
            String chinese = isYear ? NumberChineseFormatter.shortToChinese(str, isTraditional) : NumberChineseFormatter.longToChinese(str, isTraditional);
            if (!isYear && !isTraditional && chinese.startsWith("一十")) chinese = chinese.substring(1);
            return chinese;
        }

        /**
         * start and end must refer to the buffer's current content, which is why callers replace
         * groups from right to left.
         */
        protected void replacement(StringBuffer stringBuffer, int start, int end, String replacement) {
            stringBuffer.replace(start, end, replacement);
        }

        /**
         * The numeric value is parsed from the digit text, so 07 and 7 both count as 7 and get a
         * zero prefix: 〇 for DBNum1 and 零 otherwise, in practice DBNum2. Minutes of 10 or more are
         * returned unchanged.
         */
        protected String dealMinute(String minute, String minuteChinese, DBNumType dbNumType) {
            long minuteValue = Long.parseLong(minute);
            if (minuteValue < 10) {
                return dbNumType == DBNumType.DBNum1 ? "〇" + minuteChinese : "零" + minuteChinese;
            }
            return minuteChinese;
        }

    }
}
