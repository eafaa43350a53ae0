/*
 * Declares the single operation that finds a template's title and data regions inside an imported
 * Excel sheet and reports the outcome as an ExcelSmartResult.
 */
package com.fr.plugin.excel.engine.smart.match;

import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;

import java.util.List;

public interface SmartMatcher {

    /**
     * 匹配excel数据
     */
    ExcelSmartResult match(WriteECReport contents, WorkSheet excelSheet, List<ColumnRowData<CellElement>> sheetTitle) throws Exception;
}
