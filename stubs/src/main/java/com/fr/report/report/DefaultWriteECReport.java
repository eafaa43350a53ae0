/* Stand-in for the host: the result report of a template sheet opened for data entry. */
package com.fr.report.report;

import com.fr.report.cell.AbstractCellElement;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultWriteCellElement;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.elementcase.AbstractElementCase;
import com.fr.report.worksheet.CalculatableResWorkSheet;
import com.fr.report.worksheet.WorkSheet;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * Each template cell becomes a write cell in the same place, and rows and columns map one to one onto the
 * template's until lines are appended; the template's sizes and attribute targets come along. The stand-in
 * has no formula engine and no paper, so recalculating and shrinking leave the report as it is.
 */
public class DefaultWriteECReport extends AbstractElementCase<WriteCellElement> implements WriteECReport, CalculatableResWorkSheet {

    private int[] rowMapping;
    private int[] columnMapping;
    private final Calculator calculator = Calculator.createCalculator();

    public DefaultWriteECReport(WorkSheet template) {
        Iterator<TemplateCellElement> cells = template.cellIterator();
        while (cells.hasNext()) {
            addCellElement(new DefaultWriteCellElement((AbstractCellElement) cells.next()));
        }
        copySizesAndTargets(template);
        rowMapping = identity(template.getRowCount());
        columnMapping = identity(template.getColumnCount());
        calculator.setAttribute(Report.KEY, this);
    }

    private static int[] identity(int length) {
        int[] mapping = new int[length];
        for (int i = 0; i < length; i++) {
            mapping[i] = i;
        }
        return mapping;
    }

    @Override
    public WriteCellElement getWriteCellElement(int column, int row) {
        return getCellElement(column, row);
    }

    @Override
    public int[] getRowMappingArray() {
        return rowMapping;
    }

    @Override
    public int[] getColumnMappingArray() {
        return columnMapping;
    }

    /** The first result row and column that come from the template's; -1 for none. */
    @Override
    public ColumnRow getResultColumnRow(ColumnRow templateColumnRow) {
        return ColumnRow.valueOf(indexOf(columnMapping, templateColumnRow.getColumn()), indexOf(rowMapping, templateColumnRow.getRow()));
    }

    private static int indexOf(int[] mapping, int templateIndex) {
        for (int i = 0; i < mapping.length; i++) {
            if (mapping[i] == templateIndex) {
                return i;
            }
        }
        return -1;
    }

    /** How many result rows (vertical) or columns came from the template's row or column. */
    @Override
    public int getBoxExpandSize(int column, int row, boolean vertical) {
        int templateIndex = vertical ? row : column;
        int size = 0;
        for (int index : vertical ? rowMapping : columnMapping) {
            if (index == templateIndex) {
                size++;
            }
        }
        return size;
    }

    /**
     * Inserts count copies of the cell's line right after it: rows when the cell expands down (direction 0),
     * columns when it expands across (1). The cells beyond move on; a copy has the line's cells without their
     * values, its size and its template line.
     */
    @Override
    public void simpleAppendData(ColumnRow columnRow, boolean flag1, int count, boolean flag2, boolean flag3) {
        WriteCellElement cell = getWriteCellElement(columnRow.getColumn(), columnRow.getRow());
        boolean across = cell.getCellExpandAttr() != null && cell.getCellExpandAttr().getDirection() == 1;
        int line = across ? cell.getColumn() : cell.getRow();
        for (int k = 1; k <= count; k++) {
            Iterator<WriteCellElement> cells = across ? getColumn(line) : getRow(line);
            if (across) {
                insertColumn(line + k);
                setColumnWidth(line + k, getColumnWidth(line));
            } else {
                insertRow(line + k);
                setRowHeight(line + k, getRowHeight(line));
            }
            while (cells.hasNext()) {
                DefaultWriteCellElement copy = new DefaultWriteCellElement((AbstractCellElement) cells.next());
                copy.setValue(null);
                if (across) {
                    copy.setColumn(line + k);
                } else {
                    copy.setRow(line + k);
                }
                addCellElement(copy);
            }
        }
        if (across) {
            columnMapping = insertCopies(columnMapping, line, count);
        } else {
            rowMapping = insertCopies(rowMapping, line, count);
        }
    }

    private static int[] insertCopies(int[] mapping, int line, int count) {
        int[] result = Arrays.copyOf(mapping, mapping.length + count);
        System.arraycopy(mapping, line + 1, result, line + 1 + count, mapping.length - line - 1);
        Arrays.fill(result, line + 1, line + 1 + count, mapping[line]);
        return result;
    }

    @Override
    public void recalculate(Object target, Map<String, Object> parameters) {
    }

    @Override
    public void shrinkTOFitRowHeightForCellElement(CellElement cell) {
    }

    @Override
    public void shrinkTOFitColumnWidthForCellElement(CellElement cell) {
    }

    @Override
    public void shrinkToFitPaper(Calculator calculator) {
    }

    @Override
    public Calculator getCalculator() {
        return calculator;
    }
}
