/*
 * Small string helpers: a null-or-empty check and a lookup of the n-th occurrence of a pattern,
 * with compiled patterns cached in a shared concurrent map keyed by the pattern text.
 */
package com.fr.plugin.excel.base.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String EMPTY = "";

    private static final Map<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

    /**
     * sub is a regular expression, not literal text, and idx counts from 1. For "a,b,c", "," and
     * 2, the matches start at 1 and 3, so 3 is returned; fewer matches, empty input or idx below 1
     * give -1.
     */
    public static int getFromIndex(String str, String sub, int idx) {
        if (isEmpty(str) || isEmpty(sub) || idx <= 0) {
            return -1;
        }
        Pattern pattern = PATTERNS.computeIfAbsent(sub, key -> Pattern.compile(sub));
        Matcher matcher = pattern.matcher(str);
        int count = 0;
        while (matcher.find()) {
            if (++count == idx) {
                break;
            }
        }
        return count == idx ? matcher.start() : -1;
    }

    public static boolean isEmpty(String str) {
        return str == null || EMPTY.equals(str);
    }
}
