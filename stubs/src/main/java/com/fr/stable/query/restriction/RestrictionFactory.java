/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.query.restriction;

public class RestrictionFactory {

    public static Restriction eq(String property, Object value) {
        return new Restriction(property, value);
    }
}
