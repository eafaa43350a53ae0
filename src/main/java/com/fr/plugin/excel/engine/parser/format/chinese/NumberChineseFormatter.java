package com.fr.plugin.excel.engine.parser.format.chinese;

import java.math.BigDecimal;

/**
 * 数字转中文, as Excel shows [DBNum1] (一二三, zero 〇) and [DBNum2] (壹贰叁, zero 零, the
 * "traditional" form). Whole numbers are read with units (一千〇五, 一万〇一十); a digit string can
 * also be written digit by digit (二〇二三).
 */
public class NumberChineseFormatter {

    private static final char[] SIMPLE_DIGITS = {'〇', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private static final char[] TRADITIONAL_DIGITS = {'零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖'};

    /**
     * Units inside a group of four digits: ones, tens, hundreds, thousands.
     */
    private static final String[] SIMPLE_UNITS = {"", "十", "百", "千"};
    private static final String[] TRADITIONAL_UNITS = {"", "拾", "佰", "仟"};

    private static final String TEN_THOUSAND = "万";
    private static final String HUNDRED_MILLION = "亿";

    /**
     * A negative number keeps its minus sign, and the decimals follow a "." digit by digit, e.g.
     * -12.05 gives -一十二.〇五 (DBNum1).
     */
    public static String format(double number, boolean traditional) {
        BigDecimal value = BigDecimal.valueOf(number);
        StringBuilder sb = new StringBuilder();
        if (value.signum() < 0) {
            sb.append('-');
            value = value.negate();
        }
        sb.append(toChinese(value.longValue(), traditional));
        String plain = value.stripTrailingZeros().toPlainString();
        int point = plain.indexOf('.');
        if (point >= 0) {
            sb.append('.').append(shortToChinese(plain.substring(point + 1), traditional));
        }
        return sb.toString();
    }

    /**
     * Digit by digit, e.g. a year: "2023" gives 二〇二三 or 贰零贰叁. Other characters are kept.
     */
    public static String shortToChinese(String digits, boolean traditional) {
        char[] chineseDigits = traditional ? TRADITIONAL_DIGITS : SIMPLE_DIGITS;
        StringBuilder sb = new StringBuilder(digits.length());
        for (char c : digits.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? chineseDigits[c - '0'] : c);
        }
        return sb.toString();
    }

    /**
     * As a whole number with units: "12" gives 一十二 or 壹拾贰, "05" gives 五.
     *
     * @throws NumberFormatException if the text is not a whole number within long range
     */
    public static String longToChinese(String digits, boolean traditional) {
        return toChinese(Long.parseLong(digits), traditional);
    }

    private static String toChinese(long number, boolean traditional) {
        char[] chineseDigits = traditional ? TRADITIONAL_DIGITS : SIMPLE_DIGITS;
        if (number == 0) {
            return String.valueOf(chineseDigits[0]);
        }
        StringBuilder sb = new StringBuilder();
        appendHundredMillions(sb, number, traditional);
        return sb.toString();
    }

    /**
     * Writes number > 0 in groups of 亿 (10^8). Larger parts are read the same way, so 10^16 is
     * 一亿亿. A part below 10^7 after a higher part is joined by a zero: 一亿〇一.
     */
    private static void appendHundredMillions(StringBuilder sb, long number, boolean traditional) {
        long high = number / 100000000L;
        int low = (int) (number % 100000000L);
        if (high > 0) {
            appendHundredMillions(sb, high, traditional);
            sb.append(HUNDRED_MILLION);
            if (low > 0 && low < 10000000) {
                sb.append(zero(traditional));
            }
        }
        if (low > 0) {
            appendTenThousands(sb, low, traditional);
        }
    }

    /**
     * Writes 0 < number < 10^8: a 万 group, then a group below 10^4, joined by a zero when the
     * lower group has no thousands (一万〇五).
     */
    private static void appendTenThousands(StringBuilder sb, int number, boolean traditional) {
        int high = number / 10000;
        int low = number % 10000;
        if (high > 0) {
            appendGroup(sb, high, traditional);
            sb.append(TEN_THOUSAND);
            if (low > 0 && low < 1000) {
                sb.append(zero(traditional));
            }
        }
        if (low > 0) {
            appendGroup(sb, low, traditional);
        }
    }

    /**
     * Writes 0 < number < 10^4. Zeros between digits become one zero sign (一千〇五); trailing zeros
     * are dropped (一千).
     */
    private static void appendGroup(StringBuilder sb, int number, boolean traditional) {
        char[] chineseDigits = traditional ? TRADITIONAL_DIGITS : SIMPLE_DIGITS;
        String[] units = traditional ? TRADITIONAL_UNITS : SIMPLE_UNITS;
        boolean started = false;
        boolean pendingZero = false;
        for (int unit = 3, divisor = 1000; unit >= 0; unit--, divisor /= 10) {
            int digit = number / divisor % 10;
            if (digit == 0) {
                pendingZero = started;
                continue;
            }
            if (pendingZero) {
                sb.append(chineseDigits[0]);
                pendingZero = false;
            }
            sb.append(chineseDigits[digit]).append(units[unit]);
            started = true;
        }
    }

    private static char zero(boolean traditional) {
        return traditional ? TRADITIONAL_DIGITS[0] : SIMPLE_DIGITS[0];
    }
}
