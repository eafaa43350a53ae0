/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

import java.math.BigDecimal;

public class StableUtils {

    public static boolean isNum(char c) {
        return c >= '0' && c <= '9';
    }

    /** An Integer or Long for whole numbers written without point or exponent, else a Double; null for other text. */
    public static Number string2Number(String text) {
        if (text == null) {
            return null;
        }
        BigDecimal number;
        try {
            number = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
        if (number.scale() == 0 && number.unscaledValue().bitLength() < 32) {
            return number.intValue();
        }
        if (number.scale() == 0 && number.unscaledValue().bitLength() < 64) {
            return number.longValue();
        }
        return number.doubleValue();
    }
}
