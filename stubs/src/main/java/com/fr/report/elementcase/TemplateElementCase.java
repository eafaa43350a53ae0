/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.elementcase;

import com.fr.report.cell.TemplateCellElement;

public interface TemplateElementCase extends ElementCase {

    /** Replaces the cell at the same position. */
    void addCellElement(TemplateCellElement cell);

    TemplateCellElement getTemplateCellElement(int column, int row);
}
