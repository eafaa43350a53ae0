/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell;

import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.report.WriteECReport;

/** A cell at a 0-based column and row, spanning columnSpan columns and rowSpan rows (1 each by default). */
public interface CellElement {

    int getColumn();

    void setColumn(int column);

    int getRow();

    void setRow(int row);

    int getColumnSpan();

    void setColumnSpan(int columnSpan);

    int getRowSpan();

    void setRowSpan(int rowSpan);

    Object getValue();

    void setValue(Object value);

    Object getShowValue();

    /** The attribute added under this xmlTag(), or null. */
    Object getCellAttr(String tag);

    /** May be null. */
    CellExpandAttr getCellExpandAttr();

    /** May be null. */
    CellGUIAttr getCellGUIAttr();

    void doExcelImportWithLeftSon(WriteECReport report, CellElement cell, int column, int row, int span);

    void doExcelImportWithUpSon(WriteECReport report, CellElement cell, int column, int row, int span);
}
