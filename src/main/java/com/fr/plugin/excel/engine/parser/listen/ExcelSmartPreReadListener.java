/*
 * Pre-reads sheets for smart processing and stores only display values. The read type is fixed at
 * construction. AllRead keeps every cell; otherwise only one axis is filtered, rows when the title
 * range is vertical and columns when it is not. It also tracks the widest row and the last row
 * index seen, which become the worksheet's column and row totals.
 */
package com.fr.plugin.excel.engine.parser.listen;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.CellExtra;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.bean.sheet.ExcelWorkSheet;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.type.smart.SmartReadType;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.engine.parser.converter.ConverterCenter;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.stable.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能处理excel读取监听器
 */
public class ExcelSmartPreReadListener extends ExcelCellValueListener {

    private final SmartRowColumn rcs;
    private SmartReadType type;
    /**
     * Index of the last row delivered for the current sheet, counting rows the filter skips; it
     * becomes the row total at the end.
     */
    private int readEndLine;

    public ExcelSmartPreReadListener(SmartRowColumn rcs) {
        this.rcs = rcs;
        initReadType();
    }

    @Override
    public void invoke(Map<Integer, CellData> map, AnalysisContext context) {
        // Uses its own overload, which creates an ExcelWorkSheet instead of a WorkSheet; the casts
        // below rely on that.
        checkCurrentReport(context);
        int row = context.readSheetHolder().getRowIndex();
        readEndLine = row;
        if (!inRcRow(row)) {
            return;
        }
        readCellElement(map, row, context.readSheetHolder().getGlobalConfiguration());
    }

    private void readCellElement(Map<Integer, CellData> map, int row, GlobalConfiguration globalConfiguration) {
        // Runs before column filtering, so columns outside the range still widen the total.
        setColTotalCount(map);
        for (Map.Entry<Integer, CellData> cellDataEntry : map.entrySet()) {
            int col = cellDataEntry.getKey();
            if (!inRcCol(col)) {
                continue;
            }
            CellData cellData = cellDataEntry.getValue();
            // A failed conversion is logged and the cell is stored with a null value, so the rest
            // of the row is still read.
            Object showValue = null;
            try {
                showValue = ConverterCenter.getConverter(cellData.getType()).convertShowValue(cellData, globalConfiguration);
            } catch (Exception e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
            currentReport.setCellValue(col, row, showValue);
        }
    }

    private void setColTotalCount(Map<Integer, CellData> map) {
        List<Integer> value = new ArrayList<>(map.keySet());
        // Takes the last key in iteration order plus one, relying on it being the highest column
        // index: keys 0, 2, 5 give 6. The stored total only grows.
        int count = value.get(value.size() - 1) + 1;
        if (((ExcelWorkSheet) currentReport).getColTotalCount() < count) {
            ((ExcelWorkSheet) currentReport).setColTotalCount(count);
        }
    }


    private boolean inRcRow(int row ) {
        if (type.isAllRead()) {
            return true;
        }
        if (!rcs.getTitleRC().isVertical()) {
            return true;
        }
        return rcs.inSmartRC(row);
    }

    private boolean inRcCol(int col) {
        if (type.isAllRead()) {
            return true;
        }
        if (rcs.getTitleRC().isVertical()) {
            return true;
        }
        return rcs.inSmartRC(col);
    }


    private void checkCurrentReport(AnalysisContext context) {
        if (!isReading()) {
            setReading(true);
            readEndLine = 0;
            currentReport = new ExcelWorkSheet();
            extraMergeCells = new ArrayList<>();
            String sheetName = context.readSheetHolder().getSheetName();
            // The approximate count is provisional; it is replaced by readEndLine + 1 when the
            // sheet finishes.
            int total = context.readSheetHolder().getApproximateTotalRowNumber();
            if (total > 1) {
                ((ExcelWorkSheet) currentReport).setRowTotalCount(total);
            }
            book.addReport(sheetName, currentReport);
        }
    }

    private void initReadType() {
        // AllRead when no range is set or when isEmptyOutsideRc is false; AllLineRead otherwise.
        if (ExcelUtils.isEmptySmartRowColumn(rcs) || !rcs.isEmptyOutsideRc()) {
            type = SmartReadType.AllRead;
        } else {
            type = SmartReadType.AllLineRead;
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // The parent applies merges through this class's mergeCells override and then clears the
        // reading flag.
        super.doAfterAllAnalysed(context);
        // Row indexes are zero-based, so a last row index of 99 gives a total of 100.
        setTotalCount(readEndLine + 1);
    }

    private void setTotalCount(int count) {
        if (currentReport != null) {
            ((ExcelWorkSheet) currentReport).setRowTotalCount(count);
        }
    }

    @Override
    protected void mergeCells() {
        if (CollectionUtils.isEmpty(extraMergeCells)) {
            return;
        }
        for (CellExtra cellExtra : extraMergeCells) {
            int firstRow = cellExtra.getFirstRowIndex();
            int lastRow = cellExtra.getLastRowIndex();
            int firstCol = cellExtra.getFirstColumnIndex();
            int lastCol = cellExtra.getLastColumnIndex();
            // Any non-null top-left element is used; unlike the parent, only its value is copied,
            // into DefaultTemplateCellElements.
            CellElement cellElement = currentReport.getCellElement(firstCol, firstRow);
            if (cellElement == null) {
                continue;
            }
            DefaultTemplateCellElement copyCellElement;
            for (int row = firstRow; row <= lastRow; row++) {
                for (int col = firstCol; col <= lastCol; col++) {
                    copyCellElement = new DefaultTemplateCellElement(col, row, cellElement.getValue());
                    currentReport.addCellElement(copyCellElement);
                }
            }
        }
    }
}
