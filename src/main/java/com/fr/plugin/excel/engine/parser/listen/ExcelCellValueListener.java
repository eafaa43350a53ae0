/*
 * Builds a report workbook from EasyExcel row events. Each sheet gets a new worksheet, and every
 * cell becomes an element holding a real value and a display value. Merged regions reported as
 * extras are filled in once the sheet is analysed. The reading flag orders these steps: a sheet's
 * first row creates its worksheet and merge list, and doAfterAllAnalysed clears the flag so the
 * next sheet starts fresh.
 */
package com.fr.plugin.excel.engine.parser.listen;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.enums.CellExtraTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.CellExtra;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.main.TemplateWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.plugin.excel.base.bean.cell.ExcelTemplateCellElement;
import com.fr.plugin.excel.engine.parser.converter.CellDataConverter;
import com.fr.plugin.excel.engine.parser.converter.ConverterCenter;
import com.fr.report.cell.CellElement;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExcelCellValueListener extends ExcelReadListener {

    /**
     * One workbook collects every sheet this listener reads, in the order the sheets start.
     */
    protected final TemplateWorkBook book = new WorkBook();

    protected WorkSheet currentReport;

    protected List<CellExtra> extraMergeCells;

    /**
     * True from a sheet's first row until its analysis ends.
     */
    private boolean reading;

    @Override
    public TemplateWorkBook getBook() {
        return book;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    @Override
    public void invoke(Map<Integer, CellData> map, AnalysisContext context) {
        // Must run before the loop so currentReport exists for this sheet.
        checkCurrentReport(context.readSheetHolder().getSheetName());
        int row = context.readSheetHolder().getRowIndex();
        for (Map.Entry<Integer, CellData> cellDataEntry : map.entrySet()) {
            int col = cellDataEntry.getKey();
            CellData cellData = cellDataEntry.getValue();
            CellDataConverter cellDataConvertor = ConverterCenter.getConverter(cellData.getType());
            // Both values come from the same converter, which is chosen by the cell's type.
            Object showValue = cellDataConvertor.convertShowValue(cellData, context.readRowHolder().getGlobalConfiguration());
            Object realValue = cellDataConvertor.convertRealValue(cellData, context.readRowHolder().getGlobalConfiguration());
            currentReport.addCellElement(new ExcelTemplateCellElement(col, row, realValue, showValue));
        }
    }

    private void checkCurrentReport(String sheetName) {
        if (!isReading()) {
            setReading(true);
            currentReport = new WorkSheet();
            extraMergeCells = new ArrayList<>();
            book.addReport(sheetName, currentReport);
        }
    }

    @Override
    public void extra(CellExtra extra, AnalysisContext context) {
        // Only merge extras are kept; they go into the list created on the sheet's first row.
        if (extra.getType() == CellExtraTypeEnum.MERGE) {
            extraMergeCells.add(extra);
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        mergeCells();
        // Clearing the flag makes the next sheet's first row create a new worksheet and merge
        // list.
        setReading(false);
    }

    @Override
    public void onException(Exception exception, AnalysisContext context) {
        // Logs the error with a one-based row number and does not rethrow.
        FineLoggerFactory.getLogger().error(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Read_Line_Error")
                + ", line: " + (context.readSheetHolder().getRowIndex() + 1) + ", "
                + exception.getMessage(), exception);

    }

    protected void mergeCells() {
        if (CollectionUtils.isEmpty(extraMergeCells)) {
            return;
        }
        for (CellExtra cellExtra : extraMergeCells) {
            int firstRow = cellExtra.getFirstRowIndex();
            int lastRow = cellExtra.getLastRowIndex();
            int firstCol = cellExtra.getFirstColumnIndex();
            int lastCol = cellExtra.getLastColumnIndex();
            // The region's top-left cell supplies the values; a region is skipped when that cell
            // is missing or is another element type.
            CellElement cellElement = currentReport.getCellElement(firstCol, firstRow);
            if (!(cellElement instanceof ExcelTemplateCellElement)) {
                continue;
            }
            addCellElement((ExcelTemplateCellElement) cellElement, firstRow, lastRow, firstCol, lastCol);
        }
    }

    /**
     * Writes a copy of the source's real and display values into every cell of the range, the
     * top-left included; rows 2-3 by columns 0-1 gives four elements.
     */
    private void addCellElement(ExcelTemplateCellElement cellElement, int firstRow, int lastRow, int firstCol, int lastCol) {
        ExcelTemplateCellElement copyCellElement;
        for (int row = firstRow; row <= lastRow; row++) {
            for (int col = firstCol; col <= lastCol; col++) {
                copyCellElement = new ExcelTemplateCellElement(col, row, cellElement.getValue(), cellElement.getShowValue());
                currentReport.addCellElement(copyCellElement);
            }
        }
    }
}
