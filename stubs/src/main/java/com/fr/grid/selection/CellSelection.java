/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.grid.selection;

import java.awt.Rectangle;

/**
 * A selected rectangle of cells: its start column and row, and how many columns and rows it spans.
 * Two selections are equal when these four numbers are.
 */
public class CellSelection extends Selection {

    private final int column;
    private final int row;
    private final int columnSpan;
    private final int rowSpan;

    public CellSelection(int column, int row, int columnSpan, int rowSpan) {
        this.column = column;
        this.row = row;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    /**
     * The stand-in's selection is always one rectangle.
     */
    public int getCellRectangleCount() {
        return 1;
    }

    /**
     * x and y are the start column and row, width and height the spans.
     */
    public Rectangle getCellRectangle(int index) {
        return new Rectangle(column, row, columnSpan, rowSpan);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CellSelection)) {
            return false;
        }
        CellSelection other = (CellSelection) obj;
        return column == other.column && row == other.row
                && columnSpan == other.columnSpan && rowSpan == other.rowSpan;
    }

    @Override
    public int hashCode() {
        return ((column * 31 + row) * 31 + columnSpan) * 31 + rowSpan;
    }
}
