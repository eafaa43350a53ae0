/*
 * Reads a rectangular range of a report into per-line buckets of cell values. A line is a report
 * column when the direction is vertical and a report row otherwise. getValueByLocation walks each
 * line and each position in it, and getRealCellElement resolves each position, falling back to a
 * merged cell that covers an empty one. The subclass's value conversion then turns the cell into
 * the stored value. getListByLocation returns the same buckets as a list, in the map's iteration
 * order.
 */
package com.fr.plugin.excel.engine.importer.cal.cr;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.report.ECReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列行化数据
 */
public abstract class AbstractCalculateColumnRowData<T> {

    /**
     * 获取对应位置的值。是否获取展示值由子类决定
     */
    public Map<Integer, ColumnRowData<T>> getValueByLocation(ECReport ecReport, Location location, ExcelImportDirection direction) {
        // An empty map comes back for a null report, or for a location that LocationUtils.validate
        // rejects.
        Map<Integer, ColumnRowData<T>> map = new HashMap<Integer, ColumnRowData<T>>();
        if (ecReport == null) {
            return map;
        }
        boolean isVertical = direction.isVertical();
        if (LocationUtils.validate(location)) {
            LocationUtils.check(location);
            // The bounds are swapped for horizontal imports, so the map key is always the line
            // index. For example, with columns 2..3 and rows 5..7, vertical gives keys 2 and 3
            // with three values each (rows 5 to 7), and horizontal gives keys 5, 6 and 7 with two
            // values each.
            int columnStart = isVertical ? location.getStartCol() : location.getStartRow();
            int columnEnd = isVertical ? location.getEndCol() : location.getEndRow();
            int rowStart = isVertical ? location.getStartRow() : location.getStartCol();
            int rowEnd = isVertical ? location.getEndRow() : location.getEndCol();
            for (int c = columnStart; c <= columnEnd; c++) {
                ColumnRowData<T> list = new ColumnRowData<T>(c);
                for (int r = rowStart; r <= rowEnd; r++) {
                    // addList takes the column first, so the loop indices are swapped back into
                    // report coordinates here.
                    addList(list, ecReport, isVertical ? c : r, isVertical ? r : c);
                }
                map.put(c, list);
            }
        }
        return map;
    }

    public List<ColumnRowData<T>> getListByLocation(ECReport ecReport, Location location, ExcelImportDirection direction) {
        return new ArrayList<ColumnRowData<T>>(getValueByLocation(ecReport, location, direction).values());
    }

    /**
     * 获取真正的元素。格子为空时取覆盖它的合并单元格
     */
    protected CellElement getRealCellElement(ECReport ecReport, int c, int r) {
        // The column-wise search runs first, and the row-wise search runs only when it finds
        // nothing. The result is null when neither search finds a covering cell.
        CellElement ce = ecReport.getCellElement(c, r);
        if (ce == null) {
            CellElement preColCellElement = findColPreCell(ecReport, c, r);
            if (preColCellElement != null) {
                return preColCellElement;
            }
            return findRowPreCell(ecReport, c, r);
        }
        return ce;
    }

    /**
     * 从当前的列向前找。如果是合并单元格，那么将该单元格作为当前格子的值
     */
    private CellElement findColPreCell(ECReport ecReport, int c, int r) {
        // Skips empty positions to the left, but tests only the nearest non-null cell; if that
        // cell's span does not reach c, the search stops with null. For example, a cell at column
        // 1 with span 3 covers c=3 (1+3>3) but not c=4.
        int cc = c - 1;
        while (cc>=0) {
            CellElement ce = ecReport.getCellElement(cc, r);
            if (ce == null) {
                cc--;
                continue;
            }
            if (isColPreMergeCell(ce, c)) {
                return ce;
            }
            break;
        }
        return null;
    }

    /**
     * 从当前的行向上找。如果是合并单元格，那么将该单元格作为当前格子的值
     */
    private CellElement findRowPreCell(ECReport ecReport, int c, int r) {
        // Mirrors the column search upward, again testing only the nearest non-null cell above r
        // against its row span.
        int rr = r - 1;
        while (rr >= 0) {
            CellElement ce = ecReport.getCellElement(c, rr);
            if (ce == null) {
                rr--;
                continue;
            }
            if (isRowPreMergeCell(ce, r)) {
                return ce;
            }
            break;
        }
        return null;
    }

    /**
     * 判断cellElement是否是合并单元格并且是当前列合并过来的
     */
    private boolean isColPreMergeCell(CellElement cellElement, int c) {
        return cellElement.getColumn() + cellElement.getColumnSpan() > c;
    }

    /**
     * 判断cellElement是否是合并单元格并且是当前行合并过来的
     */
    private boolean isRowPreMergeCell(CellElement cellElement, int r) {
        return cellElement.getRow() + cellElement.getRowSpan() > r;
    }

    /**
     * Subclasses can override this step to change how each resolved position is added to the line.
     */
    protected void addList(ColumnRowData<T> list, ECReport ecReport, int c, int r) {
        list.addList(value(getRealCellElement(ecReport, c, r)));
    }

    /**
     * Receives null when a position has neither its own cell nor a covering merged cell, so
     * implementations must handle null.
     */
    protected abstract T value(CellElement ce);


}
