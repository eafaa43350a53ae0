/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell.cellattr.core.group;

/** A cell value bound to a data set column. */
public class DSColumn {

    private Grouper grouper;

    public Grouper getGrouper() {
        return grouper;
    }
}
