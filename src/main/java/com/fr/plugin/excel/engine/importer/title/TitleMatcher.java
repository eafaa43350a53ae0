/*
 * Declares the one operation for finding a sheet's title line. Implementations write one cell
 * position per expected title into offsetPoints, indexed like columnRowDataList, and return the
 * title line's index, or -1 when no title line is found.
 */
package com.fr.plugin.excel.engine.importer.title;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.report.cell.CellElement;
import com.fr.report.report.ECReport;

import java.awt.Point;
import java.util.List;

public interface TitleMatcher {

    /**
     * 找到title的位置
     */
    int matchReportForLocation(ECReport elementCasePane, Point[] offsetPoints,
                               List<ColumnRowData<CellElement>> columnRowDataList,
                               ExcelImportSheetConf webUI,
                               ExcelImportDirection direction) throws Exception;
}
