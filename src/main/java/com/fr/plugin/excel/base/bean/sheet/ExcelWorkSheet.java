/*
 * Extends the report WorkSheet with a total row count and column count, both plain settable
 * integers.
 */
package com.fr.plugin.excel.base.bean.sheet;

import com.fr.report.worksheet.WorkSheet;

/**
 * @Description excel导入模板中sheet
 */
public class ExcelWorkSheet extends WorkSheet {

    /**
     * Starts at zero until set; no code here checks it against the cells the sheet actually holds.
     */
    private int rowTotalCount;

    private int colTotalCount;

    public ExcelWorkSheet() {
    }

    public int getRowTotalCount() {
        return rowTotalCount;
    }

    public void setRowTotalCount(int rowTotalCount) {
        this.rowTotalCount = rowTotalCount;
    }

    public int getColTotalCount() {
        return colTotalCount;
    }

    public void setColTotalCount(int colTotalCount) {
        this.colTotalCount = colTotalCount;
    }
}
