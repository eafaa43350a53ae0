/*
 * Shared matching flow for smart Excel import. match first finds the template's title rows or
 * columns in the sheet, then turns the matched positions into a title Location, then hands that
 * Location to the subclass's matchData to bound the data block. The import direction read from the
 * report's ExcelImportAttribute decides whether lines are rows (vertical) or columns (horizontal).
 * The initData helpers and sheet-count helpers are shared with subclasses, so a subclass only has
 * to set the far end of the data block. The SmartRowColumn given at construction is kept for
 * subclasses and is not changed here.
 */
package com.fr.plugin.excel.engine.smart.match.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.bean.sheet.ExcelWorkSheet;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.type.smart.SmartMatchType;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.engine.importer.title.ExcelImportTitleMatcherFactory;
import com.fr.plugin.excel.engine.smart.match.SmartMatcher;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;

import java.awt.Point;
import java.util.List;

public abstract class AbstractSmartMatcher implements SmartMatcher {

    protected final SmartRowColumn smartRc;

    public AbstractSmartMatcher(SmartRowColumn smartRc) {
        this.smartRc = smartRc;
    }

    @Override
    public ExcelSmartResult match(WriteECReport contents, WorkSheet excelSheet, List<ColumnRowData<CellElement>> sheetTitle) throws Exception {
        ExcelImportAttribute attr = (ExcelImportAttribute) contents.getAttributeTarget("ExcelImportAttribute");
        ExcelImportDirection direction = attr.getDirection();

        // Passed to the title matcher and then read back by calExcelTitle, with one slot per
        // template title entry.
        Point[] matchTitlePos = new Point[sheetTitle.size()];
        int titleStartLine = ExcelImportTitleMatcherFactory.createTitleLimitMatcher(attr)
                .matchReportForLocation(excelSheet, matchTitlePos, sheetTitle, null, direction);
        // A negative start line means the title was not found, so no data range is computed.
        if (titleStartLine < 0) {
            return new ExcelSmartResult(SmartMatchType.TitleNotMatch);
        }

        // The title runs from its start line through the start line plus the title's line span
        // minus one.
        Location excelTitleRC = calExcelTitle(titleStartLine, titleEnd(titleStartLine, sheetTitle), matchTitlePos, direction);

        Location data = matchData(contents, attr, excelSheet, excelTitleRC);

        return new ExcelSmartResult(excelTitleRC, data);
    }

    private int titleEnd(int titleStart, List<ColumnRowData<CellElement>> title) {
        return titleStart + ExcelUtils.getDataListSpan(title) - 1;
    }

    protected abstract Location matchData(WriteECReport contents, ExcelImportAttribute attr, WorkSheet excelSheet, Location excelTitleRC);

    /**
     * 通过实际匹配的结果换算出Excel中表头的位置
     */
    private Location calExcelTitle(int startLine, int endLine,
                                   Point[] pos, ExcelImportDirection direction) {
        return direction.isVertical()
                ? calExcelTitle4Vertical(startLine, endLine, pos)
                : calExcelTitle4Horizontal(startLine, endLine, pos);
    }

    private Location calExcelTitle4Vertical(int startLine, int endLine,
                                            Point[] pos) {
        // Location arguments are start column, start row, end column and end row. The rows come
        // from the matched lines, while the column bounds start at -1 and are widened by each
        // position's y, which holds the column here.
        Location title = new Location(-1, startLine, -1, endLine);
        for (Point p : pos) {
            int col = p.y;
            if (title.colLessStartCol(col)) {
                title.setStartCol(col);
            }
            if (title.colLargeEndCol(col)) {
                title.setEndCol(col);
            }
        }

        return title;
    }

    private Location calExcelTitle4Horizontal(int startLine, int endLine,
                                              Point[] pos) {
        // Mirror of the vertical case: the matched lines are columns, and each position's x
        // supplies the row bounds.
        Location title = new Location(startLine, -1, endLine, -1);
        for (Point p : pos) {
            int row = p.x;
            if (title.rowLessStartRow(row)) {
                title.setStartRow(row);
            }
            if (title.rowLargeEndRow(row)) {
                title.setEndRow(row);
            }
        }

        return title;
    }


    /**
     * Data starts on the row after the title and shares its columns; the end row stays -1 until a
     * subclass sets it. Example: title rows 2 to 3 give data starting at row 4.
     */
    protected Location initData4Vertical(Location excelTitleRC) {
        int startRow = excelTitleRC.getEndRow() + 1;
        int endRow = -1;
        int startCol = excelTitleRC.getStartCol();
        int endCol = excelTitleRC.getEndCol();

        return new Location(startCol, startRow, endCol, endRow);
    }

    /**
     * Data starts in the column after the title and shares its rows; the end column stays -1 until
     * a subclass sets it.
     */
    protected Location initData4Horizontal(Location excelTitleRC) {
        int startRow = excelTitleRC.getStartRow();
        int endRow = excelTitleRC.getEndRow();
        int startCol = excelTitleRC.getEndCol() + 1;
        int endCol = -1;
        return new Location(startCol, startRow, endCol, endRow);
    }


    /**
     * An ExcelWorkSheet reports its total count in place of the generic WorkSheet count. Both
     * helpers return a count, so callers subtract one to get the last index.
     */
    protected int getExcelColumnCount(WorkSheet excelSheet) {
        return excelSheet instanceof ExcelWorkSheet
                ? ((ExcelWorkSheet) excelSheet).getColTotalCount()
                : excelSheet.getColumnCount();
    }

    protected int getExcelRowCount(WorkSheet excelSheet) {
        return excelSheet instanceof ExcelWorkSheet
                ? ((ExcelWorkSheet) excelSheet).getRowTotalCount()
                : excelSheet.getRowCount();
    }
}
