/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.query.restriction;

/**
 * A query restriction: RestrictionFactory.eq(property, value) is "property equals value".
 */
public class Restriction {

    private final String property;
    private final Object value;

    Restriction(String property, Object value) {
        this.property = property;
        this.value = value;
    }
}
