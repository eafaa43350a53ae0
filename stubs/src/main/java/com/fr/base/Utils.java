/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

public class Utils {

    /** "" for null. */
    public static String objectToString(Object value) throws Exception {
        return value == null ? "" : value.toString();
    }
}
