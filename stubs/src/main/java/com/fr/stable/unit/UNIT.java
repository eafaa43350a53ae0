/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.unit;

/** A row height or column width; ZERO is the one zero size, compared by identity. */
public class UNIT {

    public static final UNIT ZERO = new UNIT(0);

    private final long value;

    public UNIT(long value) {
        this.value = value;
    }

    public boolean more_than_zero() {
        return value > 0;
    }
}
