/*
 * Limits the base title search to a set band of lines on the scan axis and, unlike the base scan,
 * keeps the best line instead of stopping at the first drop. The factory creates a new instance
 * for each call and sets rc on it. While rc is null, both scan-axis bounds fall back to the whole
 * sheet. The opposite axis always spans the full sheet, as in the base class.
 */
package com.fr.plugin.excel.engine.importer.title.impl;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.report.cell.CellElement;
import com.fr.report.report.ECReport;

import java.awt.Point;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcelImportTitleLimitMatcher extends ExcelImportTitleMatcher {

    private RowColumn rc;

    public void setRc(RowColumn rc) {
        this.rc = rc;
    }

    @Override
    protected int titleStart(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        if (rc == null) {
            return super.titleStart(report, conf, direction);
        }
        int length = direction.isVertical() ? report.getRowCount() : report.getColumnCount();
        // A band that runs past the sheet is pulled inside it, so a band of 0..50 on a 20-row
        // vertical sheet scans rows 0..19, before the base class subtracts the span.
        return checkRcOutOfBounds(rc.getStart(), length);
    }

    @Override
    protected int titleEnd(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        if (rc == null) {
            return super.titleEnd(report, conf, direction);
        }
        int length = direction.isVertical() ? report.getRowCount() : report.getColumnCount();
        return checkRcOutOfBounds(rc.getEnd(), length);
    }

    /**
     * A negative value becomes 0 and a value at or beyond length becomes length - 1, so 70 with a
     * length of 20 gives 19.
     */
    private int checkRcOutOfBounds(int rc, int length) {
        if (rc < 0) {
            return 0;
        }
        return rc >= length ? length - 1 : rc;
    }

    /**
     * 找到列名位置方法
     *
     * @return 返回指定行号或列号
     */
    @Override
    protected int matchTitleStartRC(ECReport elementCasePane, List<ColumnRowData<CellElement>> columnRowDataList,
                                    int span, ExcelImportDirection direction, Point[] offsetPoints,
                                    int rowColumnStart, int rowColumnEnd, int oppoStart, int oppoEnd) {
        // Scans the whole band and keeps the latest line whose count is at least the best so far,
        // so ties move the result forward. It returns at once when a line matches every title.
        // With four titles and counts 2, 3, 1, 3, the second line sets the best to 3, the third is
        // skipped and the fourth ties, so the fourth line is returned.
        int lastMatchCount = 0;
        int i;
        int maxIndex = -1;
        // --行往下遍历
        for (i = rowColumnStart; i <= rowColumnEnd; i++) {
            // 当前序号的匹配数
            Map<Integer, Point> currentMatchRC = new HashMap<Integer, Point>();
            int matchCount = matchLine(elementCasePane, columnRowDataList, span, direction, i, oppoStart, oppoEnd, currentMatchRC);
            // 如果当前序号的匹配数大于最大值 最大值重为当前配数 最大序号重选为当前序号
            if (largeLastMatchCount(matchCount, lastMatchCount)) {
                pushOffsetPoints(currentMatchRC, offsetPoints);
                lastMatchCount = matchCount;
                maxIndex = i;
                if (allTitleMatch(matchCount, columnRowDataList)) {
                    return maxIndex;
                }
            }

        }
        return maxIndex;
    }

    // 所有列名匹配上
    private boolean allTitleMatch(int matchCount, List<ColumnRowData<CellElement>> columnRowDataList) {
        return matchCount >= columnRowDataList.size();
    }
}
