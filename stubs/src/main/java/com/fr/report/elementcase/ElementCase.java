/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.elementcase;

import com.fr.report.cellcase.CellElementCase;

import java.util.Iterator;

public interface ElementCase extends CellElementCase {

    /** The cells of a row, by column. */
    Iterator getRow(int row);

    /** The cells of a column, by row. */
    Iterator getColumn(int column);
}
