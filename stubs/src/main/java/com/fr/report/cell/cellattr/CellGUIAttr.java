/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell.cellattr;

public class CellGUIAttr {

    private int adjustMode;

    public int getAdjustMode() {
        return adjustMode;
    }
}
