/* Stand-in for the host: how a data set column groups its rows (the plug-in never names this type). */
package com.fr.report.cell.cellattr.core.group;

public interface Grouper {

    int getDivideMode();
}
