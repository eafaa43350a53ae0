/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

public class EssentialUtils {

    /** 1 is "A", 26 is "Z", 27 is "AA"; 0 or less is "". */
    public static String convertIntToABC(int number) {
        StringBuilder letters = new StringBuilder();
        while (number > 0) {
            number--;
            letters.insert(0, (char) ('A' + number % 26));
            number /= 26;
        }
        return letters.toString();
    }

    /** The inverse of {@link #convertIntToABC(int)}, ignoring case; "" is 0. */
    public static int convertABCToInt(String letters) {
        int number = 0;
        for (int i = 0; i < letters.length(); i++) {
            number = number * 26 + Character.toUpperCase(letters.charAt(i)) - 'A' + 1;
        }
        return number;
    }
}
