/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cellcase;

import com.fr.report.cell.CellElement;

public interface CellElementCase {

    /** The cell whose position is (column, row), or null. */
    CellElement getCellElement(int column, int row);
}
