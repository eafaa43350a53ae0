/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.worksheet;

import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.elementcase.AbstractElementCase;
import com.fr.report.elementcase.TemplateElementCase;
import com.fr.report.extension.AttributeTarget;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;
import com.fr.stable.ColumnRow;

import java.util.Iterator;

/**
 * A sheet of a template work book; its cells live in {@link AbstractElementCase}. Inserting or removing a row or
 * column hands the move to each attribute target's __mod_column_row.
 */
public class WorkSheet extends AbstractElementCase<TemplateCellElement> implements TemplateReport, ECReport, TemplateElementCase {

    public WorkSheet() {
    }

    @Override
    public TemplateCellElement getTemplateCellElement(int column, int row) {
        return getCellElement(column, row);
    }

    /** Sets the value of the cell at that position, adding a cell when there is none. */
    public void setCellValue(int column, int row, Object value) {
        TemplateCellElement cell = getCellElement(column, row);
        if (cell == null) {
            addCellElement(new DefaultTemplateCellElement(column, row, value));
        } else {
            cell.setValue(value);
        }
    }

    @Override
    public void insertRow(int row) {
        super.insertRow(row);
        modColumnRow(cr -> cr.getRow() >= row ? ColumnRow.valueOf(cr.getColumn(), cr.getRow() + 1) : cr);
    }

    @Override
    public void removeRow(int row) {
        super.removeRow(row);
        modColumnRow(cr -> cr.getRow() > row ? ColumnRow.valueOf(cr.getColumn(), cr.getRow() - 1) : cr);
    }

    @Override
    public void insertColumn(int column) {
        super.insertColumn(column);
        modColumnRow(cr -> cr.getColumn() >= column ? ColumnRow.valueOf(cr.getColumn() + 1, cr.getRow()) : cr);
    }

    @Override
    public void removeColumn(int column) {
        super.removeColumn(column);
        modColumnRow(cr -> cr.getColumn() > column ? ColumnRow.valueOf(cr.getColumn() - 1, cr.getRow()) : cr);
    }

    /** A target may replace itself on the sheet while its move is handed on. */
    private void modColumnRow(MOD_COLUMN_ROW mcr) {
        Iterator<AttributeTarget> targets = getAttributeTargetIterator();
        while (targets.hasNext()) {
            targets.next().__mod_column_row(mcr, this);
        }
    }
}
