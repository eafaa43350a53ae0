/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

import java.util.Arrays;
import java.util.Objects;

public class AssistUtils {

    /** Null-safe; arrays are compared by content. */
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /** Arrays among the values are hashed by content. */
    public static int hashCode(Object... values) {
        return Arrays.deepHashCode(values);
    }
}
