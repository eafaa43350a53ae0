/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.report;

import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.elementcase.ElementCase;
import com.fr.report.extension.AttributeTarget;
import com.fr.script.Calculator;
import com.fr.stable.ColumnRow;
import com.fr.stable.unit.UNIT;

import java.util.Iterator;
import java.util.Map;

/** A report of a session opened for data entry: the template's cells after expansion. */
public interface WriteECReport extends ECReport, ElementCase {

    Iterator cellIterator();

    WriteCellElement getWriteCellElement(int column, int row);

    /** The template attribute added with this xmlTag(), or null. */
    AttributeTarget getAttributeTarget(String tag);

    /** For each result row, the template row it came from. */
    int[] getRowMappingArray();

    /** For each result column, the template column it came from. */
    int[] getColumnMappingArray();

    /** Where the template cell at this position is in the result. */
    ColumnRow getResultColumnRow(ColumnRow templateColumnRow);

    int getBoxExpandSize(int column, int row, boolean vertical);

    void setRowHeight(int row, UNIT height);

    void setColumnWidth(int column, UNIT width);

    /** Inserts count more lines of the cell's expansion (the plug-in calls it with false, n, true, false). */
    void simpleAppendData(ColumnRow columnRow, boolean flag1, int count, boolean flag2, boolean flag3);

    /** Calculates the formulas again (the plug-in passes null as the first argument). */
    void recalculate(Object target, Map<String, Object> parameters);

    void shrinkTOFitRowHeightForCellElement(CellElement cell);

    void shrinkTOFitColumnWidthForCellElement(CellElement cell);

    void shrinkToFitPaper(Calculator calculator);
}
