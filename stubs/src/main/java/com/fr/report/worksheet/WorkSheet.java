/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.worksheet;

import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.elementcase.AbstractElementCase;
import com.fr.report.elementcase.TemplateElementCase;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;

/** A sheet of a template work book; its cells live in {@link AbstractElementCase}. */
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
}
