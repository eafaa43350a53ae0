/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.general;

import java.util.Objects;

public class ComparatorUtils {

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
