package com.fr.plugin.excel.engine.parser.format.poi;

import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.plugin.excel.base.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.ExcelStyleDateFormatter;
import org.apache.poi.ss.util.NumberToTextConverter;

/**
 * 按Excel的数据格式（格式索引+格式串）把数字、日期格式化成Excel显示的文本.
 * <p>
 * Numbers: the [DBNum1] to [DBNum3] tags are removed, and the rest of Excel's number-format grammar
 * (sections, colours, conditions, currencies such as [$¥-804], grouping, percent, fractions,
 * scientific) is handed on to POI's DataFormatter.
 * <p>
 * Dates: the Excel format is turned into a java.text pattern here, so that the DateFormatSymbols
 * given to the constructor name the AM/PM markers (上午/下午), weekdays (星期三) and months. The
 * system formats [$-F800] (long date) and [$-F400] (time) go to SpecialDateFormat.
 * <p>
 * Keeps the formats it builds in plain maps, so an instance must stay on one thread.
 */
public class DataFormatter {

    private static final String GENERAL = "General";

    private static final Pattern DB_NUM_TAG = Pattern.compile("\\[DBNum[123]]", Pattern.CASE_INSENSITIVE);

    private static final Pattern NUMBER_PLACEHOLDER = Pattern.compile("[0#?]");

    private static final Pattern PERCENT = Pattern.compile("%");

    private static final Pattern ELAPSED = Pattern.compile("\\[(h+|m+|s+)]");

    private static final Pattern FRACTION_OF_SECOND = Pattern.compile("s\\.0", Pattern.CASE_INSENSITIVE);

    private static final String[] AM_PM_CODES = {"AM/PM", "A/P", "上午/下午"};

    private static final String DATE_CODES = "ymdhse";

    private final DateFormatSymbols dateSymbols;

    private final boolean use1904windowing;

    /**
     * General numbers may be shown in E notation (1.23457E+11), as Excel does.
     */
    private final boolean scientificGeneral;

    /**
     * Numbers come back as plain digits.
     */
    private final boolean digitsOnly;

    private final org.apache.poi.ss.usermodel.DataFormatter numberFormatter;

    private final Map<String, ExcelStyleDateFormatter> dateFormats = new HashMap<>();

    /**
     * For dates. The symbols name AM/PM, weekdays and months.
     */
    public DataFormatter(DateFormatSymbols dateSymbols, Locale locale, GlobalConfiguration configuration) {
        this(dateSymbols, locale, true, false, configuration);
    }

    /**
     * For numbers.
     *
     * @param scientificGeneral General numbers may use E notation, unless the configuration turns
     *                          it off; otherwise they are written out in full (123456789012)
     * @param digitsOnly        plain digits that parse as a number, for [DBNum] formats whose caller
     *                          writes the number in Chinese: rounded and scaled (percent) as the format
     *                          says, without grouping, currency or text
     */
    public DataFormatter(Locale locale, boolean scientificGeneral, boolean digitsOnly, GlobalConfiguration configuration) {
        this(DateFormatSymbols.getInstance(locale), locale, scientificGeneral, digitsOnly, configuration);
    }

    /**
     * A null configuration means: 1900 date system, E notation allowed.
     */
    private DataFormatter(DateFormatSymbols dateSymbols, Locale locale, boolean scientificGeneral, boolean digitsOnly,
                          GlobalConfiguration configuration) {
        this.dateSymbols = dateSymbols;
        this.use1904windowing = configuration != null && Boolean.TRUE.equals(configuration.getUse1904windowing());
        this.scientificGeneral = scientificGeneral
                && (configuration == null || !Boolean.FALSE.equals(configuration.getUseScientificFormat()));
        this.digitsOnly = digitsOnly;
        this.numberFormatter = new org.apache.poi.ss.usermodel.DataFormatter(locale);
    }

    /**
     * @param value        Excel's serial date: days since 1900 (or 1904), the fraction being the time
     * @param formatIndex  not needed for dates
     * @param formatString an Excel date format
     * @return the date as Excel shows it; a value that is no valid date (negative) as a General number
     */
    public String getFormattedDateString(double value, Integer formatIndex, String formatString) {
        if (!DateUtil.isValidExcelDate(value)) {
            return general(BigDecimal.valueOf(value));
        }
        // Excel rounds to whole seconds unless the format shows fractions of a second.
        boolean roundSeconds = !FRACTION_OF_SECOND.matcher(formatString).find();
        Date date = DateUtil.getJavaDate(value, use1904windowing, TimeZone.getDefault(), roundSeconds);
        DateFormat special = SpecialDateFormat.createSpecialDateFormat(formatString);
        if (special != null) {
            // shared instances
            synchronized (special) {
                return special.format(date);
            }
        }
        ExcelStyleDateFormatter dateFormat = dateFormats.get(formatString);
        if (dateFormat == null) {
            dateFormat = new ExcelStyleDateFormatter(toJavaPattern(formatString), dateSymbols);
            dateFormats.put(formatString, dateFormat);
        }
        // for elapsed time ([h]:mm)
        dateFormat.setDateToBeFormatted(value);
        return dateFormat.format(date);
    }

    /**
     * @param formatIndex  the cell's format index, may be null
     * @param formatString an Excel number format
     * @return the number as Excel shows it, or plain digits (see the constructor)
     */
    public String getFormattedNumberString(BigDecimal value, Integer formatIndex, String formatString) {
        String format = StringUtils.isEmpty(formatString) ? GENERAL : DB_NUM_TAG.matcher(formatString).replaceAll(StringUtils.EMPTY);
        String codes = numberCodes(format);
        if (digitsOnly) {
            return digits(value, codes);
        }
        if (GENERAL.equalsIgnoreCase(codes.trim())) {
            return general(value);
        }
        return numberFormatter.formatRawCellContents(value.doubleValue(), formatIndex == null ? -1 : formatIndex, format);
    }

    private String general(BigDecimal value) {
        if (scientificGeneral) {
            return numberFormatter.formatRawCellContents(value.doubleValue(), -1, GENERAL);
        }
        // the 15 significant digits Excel keeps, written out in full
        return new BigDecimal(NumberToTextConverter.toText(value.doubleValue())).toPlainString();
    }

    /**
     * Plain digits for the codes of a number format: 0.00% and 1.2345 give 123.45. Formats without
     * digit places (General), fractions and scientific formats give the General number.
     */
    private String digits(BigDecimal value, String codes) {
        if (!NUMBER_PLACEHOLDER.matcher(codes).find() || codes.indexOf('/') >= 0 || codes.toUpperCase().indexOf('E') >= 0) {
            return general(value);
        }
        int point = codes.indexOf('.');
        int decimals = point < 0 ? 0 : count(NUMBER_PLACEHOLDER, codes.substring(point + 1));
        int percents = count(PERCENT, codes);
        return value.movePointRight(2 * percents).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    private static int count(Pattern pattern, String text) {
        int count = 0;
        for (Matcher matcher = pattern.matcher(text); matcher.find(); ) {
            count++;
        }
        return count;
    }

    /**
     * The codes of a number format's first section, without quoted or escaped text, spacing (_x),
     * fill (*x) and bracket blocks.
     */
    private static String numberCodes(String format) {
        StringBuilder sb = new StringBuilder(format.length());
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == ';') {
                break;
            } else if (c == '"' || c == '[') {
                int end = format.indexOf(c == '"' ? '"' : ']', i + 1);
                i = end < 0 ? format.length() : end;
            } else if (c == '\\' || c == '_' || c == '*') {
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Turns the first section of an Excel date format into a java.text pattern, e.g.
     * yyyy/m/d h:mm AM/PM into yyyy'/'M'/'d' 'h':'mm' 'a. m is the minute right after an hour or
     * right before a second, else the month. Elapsed time ([h], [mm], [ss]), the first letter of a
     * month (mmmmm) and fractions of a second (ss.00) are left in the form ExcelStyleDateFormatter
     * reads.
     */
    private static String toJavaPattern(String format) {
        List<String> tokens = tokenize(format);
        boolean amPm = tokens.contains("a");
        StringBuilder pattern = new StringBuilder();
        StringBuilder literal = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            String token = tokens.get(t);
            char kind = token.charAt(0);
            int n = token.length();
            if (kind == '\'') {
                literal.append(token, 1, n);
                continue;
            }
            appendLiteral(pattern, literal);
            if (kind == 'y') {
                pattern.append(n <= 2 ? "yy" : "yyyy");
            } else if (kind == 'e') {
                pattern.append("yyyy");
            } else if (kind == 'm') {
                pattern.append(isMinute(tokens, t) ? repeat('m', Math.min(n, 2)) : repeat('M', Math.min(n, 5)));
            } else if (kind == 'd') {
                pattern.append(n <= 2 ? repeat('d', n) : n == 3 ? "EEE" : "EEEE");
            } else if (kind == 'h') {
                pattern.append(repeat(amPm ? 'h' : 'H', Math.min(n, 2)));
            } else if (kind == 's') {
                pattern.append(repeat('s', Math.min(n, 2)));
            } else if (kind == '[') {
                // [h] -> [H], [mm] -> [mm], [sss] -> [ss]
                char unit = token.charAt(1) == 'h' ? 'H' : token.charAt(1);
                pattern.append('[').append(repeat(unit, Math.min(n - 2, 2))).append(']');
            } else {
                // "a" (AM/PM) and fractions of a second (.00)
                pattern.append(token);
            }
        }
        appendLiteral(pattern, literal);
        return pattern.toString();
    }

    /**
     * Quotes the text, with its quotes doubled, and empties it. Text of quotes only is written
     * doubled but unquoted, as '''' would read as two quotes.
     */
    private static void appendLiteral(StringBuilder pattern, StringBuilder literal) {
        if (literal.length() == 0) {
            return;
        }
        String text = literal.toString().replace("'", "''");
        if (text.replace("'", StringUtils.EMPTY).isEmpty()) {
            pattern.append(text);
        } else {
            pattern.append('\'').append(text).append('\'');
        }
        literal.setLength(0);
    }

    /**
     * Splits the first section into codes (y, mm, dddd, h, ss, e, [h], a for AM/PM, .00 after
     * seconds) and literals (starting with '). Other bracket blocks ([$-804], [DBNum1], [Red]),
     * fill (*x) and @ are dropped, _x becomes a space.
     */
    private static List<String> tokenize(String format) {
        List<String> tokens = new ArrayList<>();
        int len = format.length();
        int i = 0;
        while (i < len) {
            char c = format.charAt(i);
            char lower = Character.toLowerCase(c);
            String amPm = amPmAt(format, i);
            if (c == ';') {
                break;
            } else if (c == '"') {
                int end = format.indexOf('"', i + 1);
                end = end < 0 ? len : end;
                tokens.add("'" + format.substring(i + 1, end));
                i = end + 1;
            } else if (c == '[') {
                int end = format.indexOf(']', i);
                end = end < 0 ? len - 1 : end;
                String block = format.substring(i, end + 1).toLowerCase();
                if (ELAPSED.matcher(block).matches()) {
                    tokens.add(block);
                }
                i = end + 1;
            } else if (c == '\\' || c == '_' || c == '*') {
                if (c != '*' && i + 1 < len) {
                    tokens.add(c == '_' ? "' " : "'" + format.charAt(i + 1));
                }
                i += 2;
            } else if (amPm != null) {
                tokens.add("a");
                i += amPm.length();
            } else if (DATE_CODES.indexOf(lower) >= 0) {
                int end = i + 1;
                while (end < len && Character.toLowerCase(format.charAt(end)) == lower) {
                    end++;
                }
                tokens.add(repeat(lower, end - i));
                i = end;
            } else if (c == '.' && i + 1 < len && format.charAt(i + 1) == '0' && lastCodeIsSecond(tokens)) {
                int end = i + 1;
                while (end < len && format.charAt(end) == '0') {
                    end++;
                }
                tokens.add("." + repeat('0', Math.min(end - i - 1, 3)));
                i = end;
            } else {
                if (c != '@') {
                    tokens.add("'" + c);
                }
                i++;
            }
        }
        return tokens;
    }

    private static String amPmAt(String format, int i) {
        for (String code : AM_PM_CODES) {
            if (format.regionMatches(true, i, code, 0, code.length())) {
                return code;
            }
        }
        return null;
    }

    private static boolean lastCodeIsSecond(List<String> tokens) {
        String last = previousCode(tokens, tokens.size());
        return last != null && (last.charAt(0) == 's' || last.startsWith("[s"));
    }

    private static boolean isMinute(List<String> tokens, int t) {
        String previous = previousCode(tokens, t);
        if (previous != null && (previous.charAt(0) == 'h' || previous.startsWith("[h"))) {
            return true;
        }
        for (int next = t + 1; next < tokens.size(); next++) {
            String token = tokens.get(next);
            if (token.charAt(0) != '\'') {
                return token.charAt(0) == 's' || token.startsWith("[s");
            }
        }
        return false;
    }

    private static String previousCode(List<String> tokens, int t) {
        for (int previous = t - 1; previous >= 0; previous--) {
            if (tokens.get(previous).charAt(0) != '\'') {
                return tokens.get(previous);
            }
        }
        return null;
    }

    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
