/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

public class Primitive {

    public static final Primitive NULL = new Primitive();

    private Primitive() {
    }
}
