/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell.cellattr;

import com.fr.stable.ColumnRow;

/** How a cell expands, and its left and upper parent cells (null when none). */
public class CellExpandAttr {

    /** 0 downwards (the default), 1 to the right, -1 not at all. */
    private byte direction;
    private ColumnRow leftParentColumnRow;
    private ColumnRow upParentColumnRow;

    public byte getDirection() {
        return direction;
    }

    public void setDirection(byte direction) {
        this.direction = direction;
    }

    public ColumnRow getLeftParentColumnRow() {
        return leftParentColumnRow;
    }

    public void setLeftParentColumnRow(ColumnRow leftParentColumnRow) {
        this.leftParentColumnRow = leftParentColumnRow;
    }

    public ColumnRow getUpParentColumnRow() {
        return upParentColumnRow;
    }

    public void setUpParentColumnRow(ColumnRow upParentColumnRow) {
        this.upParentColumnRow = upParentColumnRow;
    }
}
