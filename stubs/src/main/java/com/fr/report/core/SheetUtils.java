/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.core;

import com.fr.report.cell.TemplateCellElement;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.ColumnRow;

import java.util.Iterator;

public class SheetUtils {

    private static final byte DOWN = 0;
    private static final byte RIGHT = 1;

    /**
     * Gives each expanding cell its default parents: the left parent is the nearest cell to its left that
     * expands downwards, the upper parent the nearest cell above it that expands to the right.
     */
    public static void calculateDefaultParent(WorkSheet sheet) {
        Iterator<TemplateCellElement> cells = sheet.cellIterator();
        while (cells.hasNext()) {
            TemplateCellElement cell = cells.next();
            CellExpandAttr attr = cell.getCellExpandAttr();
            if (attr != null) {
                attr.setLeftParentColumnRow(nearestParent(sheet, cell.getColumn() - 1, cell.getRow(), -1, 0, DOWN));
                attr.setUpParentColumnRow(nearestParent(sheet, cell.getColumn(), cell.getRow() - 1, 0, -1, RIGHT));
            }
        }
    }

    private static ColumnRow nearestParent(WorkSheet sheet, int column, int row, int columnStep, int rowStep, byte direction) {
        for (; column >= 0 && row >= 0; column += columnStep, row += rowStep) {
            TemplateCellElement cell = sheet.getCellElement(column, row);
            if (cell != null && cell.getCellExpandAttr() != null && cell.getCellExpandAttr().getDirection() == direction) {
                return ColumnRow.valueOf(column, row);
            }
        }
        return null;
    }
}
