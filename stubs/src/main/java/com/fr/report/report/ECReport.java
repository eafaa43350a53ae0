/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.report;

import com.fr.report.cellcase.CellElementCase;
import com.fr.stable.unit.UNIT;

/** A report made of cells. */
public interface ECReport extends Report, CellElementCase {

    int getRowCount();

    int getColumnCount();

    /** UNIT.ZERO for a hidden row. */
    UNIT getRowHeight(int row);

    /** UNIT.ZERO for a hidden column. */
    UNIT getColumnWidth(int column);
}
