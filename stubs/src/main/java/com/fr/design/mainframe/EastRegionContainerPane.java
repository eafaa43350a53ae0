/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

public class EastRegionContainerPane {

    /**
     * The kinds of template the east property region is shown for.
     */
    public enum PropertyMode {
        REPORT
    }
}
