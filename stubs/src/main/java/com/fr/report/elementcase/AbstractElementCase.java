/* Stand-in for the host: the cell storage that template sheets and write reports share. */
package com.fr.report.elementcase;

import com.fr.report.cell.CellElement;
import com.fr.report.extension.AttributeTarget;
import com.fr.stable.unit.UNIT;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cells by row, then column, each at the position it has when added; sizes of rows and columns; attribute
 * targets by xmlTag(); and the book the report belongs to. The row count covers every added cell with its
 * spans, the column count likewise. Iterators work on a copy, so cells may be added while iterating.
 */
public abstract class AbstractElementCase<C extends CellElement> implements ElementCase {

    private static final UNIT DEFAULT_ROW_HEIGHT = new UNIT(19);
    private static final UNIT DEFAULT_COLUMN_WIDTH = new UNIT(72);

    private final List<List<C>> rows = new ArrayList<>();
    private int columnCount;
    private final List<UNIT> rowHeights = new ArrayList<>();
    private final List<UNIT> columnWidths = new ArrayList<>();
    private final Map<String, AttributeTarget> attributeTargets = new LinkedHashMap<>();
    private Object book;

    @Override
    public C getCellElement(int column, int row) {
        if (column < 0 || row < 0 || row >= rows.size()) {
            return null;
        }
        List<C> line = rows.get(row);
        return column < line.size() ? line.get(column) : null;
    }

    /** Replaces the cell at the same position. */
    public void addCellElement(C cell) {
        int column = cell.getColumn();
        int row = cell.getRow();
        while (rows.size() < row + cell.getRowSpan()) {
            rows.add(new ArrayList<C>());
        }
        List<C> line = rows.get(row);
        while (line.size() <= column) {
            line.add(null);
        }
        line.set(column, cell);
        columnCount = Math.max(columnCount, column + cell.getColumnSpan());
    }

    /** Takes the row heights, column widths and attribute targets of another case (a result report, its template's). */
    protected void copySizesAndTargets(AbstractElementCase<?> source) {
        rowHeights.addAll(source.rowHeights);
        columnWidths.addAll(source.columnWidths);
        attributeTargets.putAll(source.attributeTargets);
    }

    /** Inserts an empty row before the given one; the cells from it on move one row down. */
    public void insertRow(int row) {
        if (row < rows.size()) {
            rows.add(row, new ArrayList<C>());
            insertSize(rowHeights, row);
            renumber();
        }
    }

    /** Removes the row with its cells; the cells below move one row up. */
    public void removeRow(int row) {
        if (row < rows.size()) {
            rows.remove(row);
            removeSize(rowHeights, row);
            renumber();
        }
    }

    /** Inserts an empty column before the given one; the cells from it on move one column right. */
    public void insertColumn(int column) {
        for (List<C> line : rows) {
            if (column < line.size()) {
                line.add(column, null);
            }
        }
        if (column < columnCount) {
            columnCount++;
        }
        insertSize(columnWidths, column);
        renumber();
    }

    /** Removes the column with its cells; the cells right of it move one column left. */
    public void removeColumn(int column) {
        for (List<C> line : rows) {
            if (column < line.size()) {
                line.remove(column);
            }
        }
        if (column < columnCount) {
            columnCount--;
        }
        removeSize(columnWidths, column);
        renumber();
    }

    private void renumber() {
        for (int row = 0; row < rows.size(); row++) {
            List<C> line = rows.get(row);
            for (int column = 0; column < line.size(); column++) {
                C cell = line.get(column);
                if (cell != null) {
                    cell.setRow(row);
                    cell.setColumn(column);
                }
            }
        }
    }

    private static void insertSize(List<UNIT> sizes, int index) {
        if (index < sizes.size()) {
            sizes.add(index, null);
        }
    }

    private static void removeSize(List<UNIT> sizes, int index) {
        if (index < sizes.size()) {
            sizes.remove(index);
        }
    }

    public Iterator<C> cellIterator() {
        List<C> cells = new ArrayList<>();
        for (List<C> line : rows) {
            addCells(line, cells);
        }
        return cells.iterator();
    }

    @Override
    public Iterator<C> getRow(int row) {
        List<C> cells = new ArrayList<>();
        if (row >= 0 && row < rows.size()) {
            addCells(rows.get(row), cells);
        }
        return cells.iterator();
    }

    @Override
    public Iterator<C> getColumn(int column) {
        List<C> cells = new ArrayList<>();
        for (int row = 0; row < rows.size(); row++) {
            C cell = getCellElement(column, row);
            if (cell != null) {
                cells.add(cell);
            }
        }
        return cells.iterator();
    }

    private void addCells(List<C> line, List<C> cells) {
        for (C cell : line) {
            if (cell != null) {
                cells.add(cell);
            }
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public UNIT getRowHeight(int row) {
        return getSize(rowHeights, row, DEFAULT_ROW_HEIGHT);
    }

    public void setRowHeight(int row, UNIT height) {
        setSize(rowHeights, row, height);
    }

    public UNIT getColumnWidth(int column) {
        return getSize(columnWidths, column, DEFAULT_COLUMN_WIDTH);
    }

    public void setColumnWidth(int column, UNIT width) {
        setSize(columnWidths, column, width);
    }

    private static UNIT getSize(List<UNIT> sizes, int index, UNIT defaultSize) {
        UNIT size = index >= 0 && index < sizes.size() ? sizes.get(index) : null;
        return size == null ? defaultSize : size;
    }

    private static void setSize(List<UNIT> sizes, int index, UNIT size) {
        while (sizes.size() <= index) {
            sizes.add(null);
        }
        sizes.set(index, size);
    }

    /** The target added with this xmlTag(), or null. */
    public AttributeTarget getAttributeTarget(String tag) {
        return attributeTargets.get(tag);
    }

    /** Replaces a target with the same xmlTag(). */
    public void addAttributeTarget(AttributeTarget target) {
        attributeTargets.put(target.xmlTag(), target);
    }

    /** The attribute targets in the order their tags were first added; a copy, so targets may be replaced meanwhile. */
    public Iterator<AttributeTarget> getAttributeTargetIterator() {
        return new ArrayList<>(attributeTargets.values()).iterator();
    }

    public Object getBook() {
        return book;
    }

    public void setBook(Object book) {
        this.book = book;
    }
}
