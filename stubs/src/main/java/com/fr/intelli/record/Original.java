/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.intelli.record;

public enum Original {
    EMBED,
    PLUGIN
}
