/*
 * Finds where a set of expected titles sits in a sheet. The scan bounds come from four overridable
 * bound methods. The scan walks lines along the scan axis and, on each line, reads span cells at
 * every position of the opposite axis, comparing their text with each expected title's cells.
 * Matched positions go into the caller's offsetPoints array, which is indexed like
 * columnRowDataList and must be at least that long. Subclasses change the bounds or the rule for
 * choosing a line.
 */
package com.fr.plugin.excel.engine.importer.title.impl;

import com.fr.general.GeneralUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.title.TitleMatcher;
import com.fr.report.cell.CellElement;
import com.fr.report.report.ECReport;
import com.fr.stable.AssistUtils;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找字段
 */
public class ExcelImportTitleMatcher implements TitleMatcher {

    @Override
    public int matchReportForLocation(ECReport elementCasePane, Point[] offsetPoints,
                                      List<ColumnRowData<CellElement>> columnRowDataList,
                                      ExcelImportSheetConf webUI,
                                      ExcelImportDirection direction) throws Exception {
        int startRC = -1;
        try {
            // Any failure in the search is logged and reported like a miss, so callers get -1 and
            // an all-null array instead of an exception.
            startRC = getTitleStartRC(elementCasePane, columnRowDataList, webUI, direction, offsetPoints);
            if (startRC < 0) {
                // 没找到列名，清空所有偏移点
                Arrays.fill(offsetPoints, null);
                return -1;
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            Arrays.fill(offsetPoints, null);
            return -1;
        }
        // 未匹配上的列名用(-1, -1)占位
        for (int i = 0; i < offsetPoints.length; i++) {
            if (offsetPoints[i] == null) {
                offsetPoints[i] = new Point(-1, -1);
            }
        }
        return startRC;
    }

    /**
     * 找到title的起始行列位置
     *
     * @param columnRowDataList 列名
     */
    private int getTitleStartRC(ECReport elementCasePane, List<ColumnRowData<CellElement>> columnRowDataList,
                                ExcelImportSheetConf webUI,
                                ExcelImportDirection direction, Point[] offsetPoints) {
        // The last start line is pulled back by span - 1 so that a block of span cells stays
        // inside the end bound. With rows 0..9 and a span of 2, starts run from 0 to 8, and the
        // last block reads rows 8 and 9. The span is derived from columnRowDataList.
        int span = ExcelUtils.getDataListSpan(columnRowDataList);
        return matchTitleStartRC(elementCasePane, columnRowDataList,
                span,
                direction,
                offsetPoints,
                titleStart(elementCasePane, webUI, direction),
                titleEnd(elementCasePane, webUI, direction) - span + 1,
                titleOppoStart(elementCasePane, webUI, direction),
                titleOppoEnd(elementCasePane, webUI, direction));
    }

    /**
     * 找到列名位置方法
     *
     * @return 返回指定行号或列号
     */
    protected int matchTitleStartRC(ECReport elementCasePane, List<ColumnRowData<CellElement>> columnRowDataList,
                                    int span, ExcelImportDirection direction, Point[] offsetPoints,
                                    int rowColumnStart, int rowColumnEnd, int oppoStart, int oppoEnd) {
        int lastMatchCount = 0;
        int i;
        int maxIndex = -1;
        boolean start = false;
        // --行往下遍历
        for (i = rowColumnStart; i <= rowColumnEnd; i++) {
            // 当前序号的匹配数
            Map<Integer, Point> currentMatchRC = new HashMap<Integer, Point>();
            int matchCount = matchLine(elementCasePane, columnRowDataList, span, direction, i, oppoStart, oppoEnd, currentMatchRC);
            // 如果当前序号的匹配数大于最大值 最大值重为当前配数 最大序号重选为当前序号
            if (largeLastMatchCount(matchCount, lastMatchCount)) {
                start = true;
                // Points are merged rather than replaced, so a title found on an earlier line of
                // the run but not on this one keeps its earlier position.
                pushOffsetPoints(currentMatchRC, offsetPoints);
                lastMatchCount = matchCount;
            } else if (start) {
                maxIndex = i - 1;
                break;
            }

        }
        // The run reached the end bound without a break, so the last scanned line is the answer;
        // if no line ever qualified, -1 is returned.
        if (start && maxIndex < 0) {
            maxIndex = rowColumnEnd;
        }
        return maxIndex;
    }

    protected boolean largeLastMatchCount(int matchCount, int lastMatchCount) {
        // 如果在某一行找不到数据集的列，则跳过当前行
        return matchCount >= minMatch() && matchCount >= lastMatchCount;
    }

    protected int matchLine(ECReport elementCasePane, List<ColumnRowData<CellElement>> columnRowDataList,
                            int span, ExcelImportDirection direction, int index, int oppoStart, int oppoEnd,
                            Map<Integer, Point> currentMatchRC) {
        int matchCount = 0;
        // One flag per expected title, reset for each line. A title is claimed at most once per
        // line, while equal text on the same line can claim later duplicate entries.
        boolean currentMatchFlag[] = new boolean[columnRowDataList.size()];
        for (int j = oppoStart; j <= oppoEnd; j++) {
            matchCount = validEachCellMatch(matchCount, currentMatchFlag, elementCasePane,
                    columnRowDataList, direction, span, index, j, currentMatchRC);
        }
        return matchCount;
    }

    protected int titleStart(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        return 0;
    }

    protected int titleEnd(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        return (direction.isVertical() ? report.getRowCount() : report.getColumnCount()) - 1;
    }

    protected int titleOppoStart(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        return 0;
    }

    protected int titleOppoEnd(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        return (direction.isVertical() ? report.getColumnCount() : report.getRowCount()) - 1;
    }

    protected int minMatch() {
        return 1;
    }

    private int validEachCellMatch(int matchCount, boolean[] currentMatchFlag,
                                   ECReport elementCasePane,
                                   List<ColumnRowData<CellElement>> columnRowDataList,
                                   ExcelImportDirection direction, int span, int i, int j, Map<Integer, Point> currentMatchRC) {

        List<String> excelTitle = getExcelTitle(elementCasePane, span, direction, i, j);
        int currentIndex = checkTitleContains(columnRowDataList, 0, excelTitle, currentMatchFlag);
        if (currentIndex != -1) {
            matchCount++;
            if (currentIndex < currentMatchFlag.length) {
                currentMatchFlag[currentIndex] = true;
            }
            // In a vertical import i runs along rows and in a horizontal one along columns, so in
            // both directions the stored point holds the row first and the column second.
            currentMatchRC.put(currentIndex, !direction.isVertical() ? new Point(j, i) : new Point(i, j));
        }
        return matchCount;
    }

    private List<String> getExcelTitle(ECReport elementCasePane, int span, ExcelImportDirection direction, int i, int j) {
        List<String> excelTitles = new ArrayList<String>();
        for (int k = 0; k < span; k++) {
            // Reads cells i through i + span - 1 on the scan axis at position j; a null cell
            // becomes an empty string.
            CellElement ce = ExcelUtils.getCellElement(elementCasePane, i + k, j, direction.isVertical());
            excelTitles.add(getExcelTitleCellValue(ce));
        }
        return excelTitles;
    }

    private String getExcelTitleCellValue(CellElement cellElement) {
        if (cellElement == null) {
            return "";
        }
        return GeneralUtils.objectToString(cellElement.getShowValue());
    }

    /**
     * 查找title数据所在row
     *
     * @param list 所有需要查找的行
     * @param offset 行index的偏移
     * @param title 当前excel的列名
     */
    private int checkTitleContains(List<ColumnRowData<CellElement>> list, int offset, List<String> title, boolean[] currentMatchFlag) {
        // Returns the first unclaimed title whose cells equal the block, with offset mapping
        // sublist positions back to the full list. With titles A, B, A, the first "A" block takes
        // index 0. A second "A" finds 0 claimed, recurses into [B, A] with offset 1, and gets 2. A
        // third "A" finds 2 claimed as well, recurses into an empty list, and gets -1.
        int titleIndex = matchIndex(list, title);
        // 在当前所有list中没找到 返回-1
        if (titleIndex == -1) {
            return -1;
        }
        int currentIndex = titleIndex + offset;
        // 序号小于当前匹配数组的size 而且匹配数组中的值已经match上 说明被其他列名匹配过了
        if (currentIndex < currentMatchFlag.length && currentMatchFlag[currentIndex]) {
            List<ColumnRowData<CellElement>> sub = list.subList(titleIndex + 1, list.size());
            // 递归
            return checkTitleContains(sub, currentIndex + 1, title, currentMatchFlag);
        }
        return currentIndex;
    }


    private int matchIndex(List<ColumnRowData<CellElement>> list, List<String> title) {
        for (int loop = 0; loop < list.size(); loop++) {
            ColumnRowData<CellElement> each = list.get(loop);
            List<CellElement> cellElements = each.getList();
            if (matchTitle(cellElements, title)) {
                return loop;
            }
        }
        return -1;
    }

    private boolean matchTitle(List<CellElement> cellElements, List<String> title) {
        // A title matches only a block with the same number of cells, so a title whose cell count
        // differs from span never matches.
        if (hasNullOrNotSameSize(cellElements, title)) {
            return false;
        }
        for (int i = 0; i < cellElements.size(); i++) {
            // Expected title cells are converted with ExcelUtils.cellValueToString, while sheet
            // cells use GeneralUtils.objectToString; the two strings must be equal under
            // AssistUtils.equals.
            String cellValue = getCellValue(cellElements.get(i));
            String excelTitle = title.get(i);
            if (!AssistUtils.equals(cellValue, excelTitle)) {
                return false;
            }
        }
        return true;
    }

    private String getCellValue(CellElement cellElement) {
        if (cellElement == null) {
            return "";
        }
        return ExcelUtils.cellValueToString(cellElement.getShowValue());
    }

    private boolean hasNullOrNotSameSize(List<CellElement> cellElements, List<String> title) {
        return cellElements == null || title == null || cellElements.size() != title.size();
    }

    /**
     * Only indexes present in the map are overwritten; every other slot keeps its value.
     */
    protected void pushOffsetPoints(Map<Integer, Point> currentMatchRC, Point[] offsetPoints) {
        for (Integer index : currentMatchRC.keySet()) {
            offsetPoints[index] = currentMatchRC.get(index);
        }
    }
}
