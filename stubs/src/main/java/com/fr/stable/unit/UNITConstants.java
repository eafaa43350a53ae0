/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.unit;

public interface UNITConstants {

    /** The smallest size above zero. */
    UNIT DELTA = new UNIT(1);
}
