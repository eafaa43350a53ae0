/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.general;

public class GeneralUtils {

    /** "" for null. */
    public static String objectToString(Object value) {
        return value == null ? "" : value.toString();
    }
}
