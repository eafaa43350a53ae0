/*
 * Used when no outside region is configured: the data block starts right after the title and runs
 * to the last row or column the sheet reports. The orientation comes from the smart settings'
 * title RowColumn rather than the import attribute's direction.
 */
package com.fr.plugin.excel.engine.smart.match.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;

public class TitleDataSmartMatcher extends AbstractSmartMatcher {

    public TitleDataSmartMatcher(SmartRowColumn smartRc) {
        super(smartRc);
    }

    @Override
    protected Location matchData(WriteECReport contents, ExcelImportAttribute attr, WorkSheet excelSheet, Location excelTitleRC) {
        Location data;
        if (smartRc.getTitleRC().isVertical()) {
            data = initData4Vertical(excelTitleRC);
            int lastLine = getExcelRowCount(excelSheet);
            // Example: a sheet of 50 rows gives a data end row of 49.
            int endRow = lastLine - 1;
            data.setEndRow(endRow);
        } else {
            data = initData4Horizontal(excelTitleRC);
            int excelTotalColumn = getExcelColumnCount(excelSheet);
            int endCol = excelTotalColumn - 1;
            data.setEndCol(endCol);
        }

        return data;
    }
}
