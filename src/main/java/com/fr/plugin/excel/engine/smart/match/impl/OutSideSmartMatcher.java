/*
 * Bounds the data block when the template defines an outside region after the data, such as a
 * footer. It finds the last sheet line holding any non-empty text, then compares the template's
 * outside lines, from last to first, with the sheet's lines counting back from there. If every
 * non-empty template cell matches the sheet cell at the same cross position, the outside span is
 * removed from the data end. Otherwise the data runs to that last non-empty line.
 */
package com.fr.plugin.excel.engine.smart.match.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.engine.smart.util.ExcelSmartUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;

import java.util.Iterator;

public class OutSideSmartMatcher extends AbstractSmartMatcher {

    public OutSideSmartMatcher(SmartRowColumn smartRc) {
        super(smartRc);
    }

    @Override
    protected Location matchData(WriteECReport contents, ExcelImportAttribute attr, WorkSheet excelSheet, Location excelTitleRC) {
        return attr.getDirection().isVertical()
                ? matchData4Vertical(contents, excelSheet, excelTitleRC)
                : matchData4Horizontal(contents, excelSheet, excelTitleRC);
    }

    /**
     * 根据外边框从Excel的最后一行向上扫描
     */
    private Location matchData4Vertical(WriteECReport contents, WorkSheet excelSheet, Location excelTitleRC) {
        RowColumn outsideRC = smartRc.getOutsideRc();
        int lastLine = getExcelRowCount(excelSheet);
        int endRow = getExcelEndLine(excelSheet, lastLine, true);

        // Example: a last non-empty row of 20 and a matching outside region spanning 2 lines give
        // a data end row of 18.
        if (outsideMatched(contents, excelSheet, outsideRC, endRow, true)) {
            endRow -= outsideRC.getSpan();
        }

        Location data = initData4Vertical(excelTitleRC);
        data.setEndRow(endRow);
        return data;
    }

    private Location matchData4Horizontal(WriteECReport contents, WorkSheet excelSheet, Location excelTitleRC) {
        RowColumn outsideRC = smartRc.getOutsideRc();
        int lastLine = getExcelColumnCount(excelSheet);
        int endCol = getExcelEndLine(excelSheet, lastLine, false);

        if (outsideMatched(contents, excelSheet, outsideRC, endCol, false)) {
            endCol -= outsideRC.getSpan();
        }
        Location data = initData4Horizontal(excelTitleRC);

        data.setEndCol(endCol);

        return data;
    }

    /**
     * 从excelSheet的最后一行开始从下向上或者从最后一列开始扫描第一个有数据单元格所在的行列值，
     * 这个行列值就是数据模块的结束行
     */
    private int getExcelEndLine(WorkSheet excelSheet, int lastLine, boolean isVertical) {
        // Counts are sizes, so scanning starts at index lastLine - 1; the method returns -1 when
        // no cell in the sheet has text.
        for (int line = lastLine - 1; line >= 0; line--) {
            Iterator<CellElement> cursor = ExcelUtils.getColRowIterator(excelSheet, line, isVertical);
            while (cursor.hasNext()) {
                CellElement cell = cursor.next();
                String value = ExcelSmartUtils.cellValueToString(cell.getShowValue());

                if (StringUtils.isNotEmpty(value)) {
                    return line;
                }
            }
        }

        return -1;
    }

    private boolean outsideMatched(WriteECReport contents, WorkSheet excelSheet, RowColumn outsideRC,
                                   int excelLine, boolean isVertical) {
        int start = outsideRC.getStart();
        int end = outsideRC.getEnd();

        // Walks the template's outside lines from end to start while stepping the sheet line back
        // at the same pace, so the region's last line is compared with the sheet's last non-empty
        // line.
        while (end >= start) {
            Iterator<CellElement> cursor = ExcelUtils.getColRowIterator(contents, end, isVertical);
            while (cursor.hasNext()) {
                CellElement cellElement = cursor.next();
                String outsideText = ExcelSmartUtils.cellValueToString(cellElement.getShowValue());
                // Blank template cells put no constraint on the sheet.
                if (StringUtils.isEmpty(outsideText)) {
                    continue;
                }

                // The sheet cell sits on the aligned line, at the template cell's column for
                // vertical import or at its row for horizontal import. A missing cell or different
                // text ends the match.
                CellElement c = ExcelUtils.getCellElement(excelSheet, excelLine,
                        (isVertical ? cellElement.getColumn() : cellElement.getRow()), isVertical);
                if (c != null && AssistUtils.equals(ExcelSmartUtils.cellValueToString(c.getShowValue()), outsideText)) {
                    continue;
                }

                return false;
            }
            end--;
            excelLine--;

        }
        return true;
    }
}
