/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

public interface Constants {

    /** Marks a value that was never set; compared by identity. */
    Object INIT_NULL = new Object();
}
