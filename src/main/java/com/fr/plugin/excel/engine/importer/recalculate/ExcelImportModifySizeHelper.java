/*
 * Restores and recomputes cell sizes of an imported write workbook, sheet by sheet. Each sheet is
 * matched to the template sheet at the same index. For each sheet, row heights and column widths
 * are first copied back from the template through the sheet's row and column mapping arrays. The
 * sheet is then shrunk to fit the paper. Last, every cell is visited to zero the lines of deleted
 * cells, or to re-fit rows or columns by the adaptive mode. The last step runs after the template
 * reset, so zeroed and fitted sizes are not overwritten by template sizes.
 */
package com.fr.plugin.excel.engine.importer.recalculate;

import com.fr.data.TableDataSource;
import com.fr.invoke.Reflect;
import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.main.impl.WorkBookTemplateDelegate;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.core.ReportUtils;
import com.fr.report.report.ECReport;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.CalculatableResWorkSheet;
import com.fr.script.Calculator;
import com.fr.stable.unit.UNIT;

import java.util.Iterator;

/**
 * @Description 修改导入后的单元格的大小
 */
public class ExcelImportModifySizeHelper {

    /**
     * 调整导入后的单元格大小
     *
     * @param book     导入后的数据
     * @param template 模板
     */
    public static void modifySizeAfterImport(WriteWorkBook book, FineBook template) {
        int reportCount = book.getReportCount();
        for (int index = 0; index < reportCount; index++) {
            // The cast expects every report of the imported book to be a WriteECReport, and the
            // template sheet is found by position, not by name.
            WriteECReport writeECReport = (WriteECReport) book.getReport(index);
            ECReport templateSheet = template.getElementCaseReport(index);
            // 还原单元格大小
            resetHeightWidth(writeECReport, templateSheet);
            // 按纸张重新缩放
            shrinkToFitPaper(writeECReport, template);
            // 重新运算一遍自适应属性
            shrinkHeightWidth(writeECReport);
        }
    }

    private static void resetHeightWidth(WriteECReport writeECReport, ECReport templateSheet) {
        // For each row or column of the written sheet, the mapping arrays give its source line in
        // the template, so their lengths bound the loops. Only lines with a positive size are
        // restored; lines already at zero, such as those hidden for deleted data, stay hidden. For
        // example, written row 7 mapped to template row 3 takes template row 3's height.
        int[] rowMappingArr = writeECReport.getRowMappingArray();
        int[] columnMappingArr = writeECReport.getColumnMappingArray();
        int loopRow = rowMappingArr.length;
        int loopCol = columnMappingArr.length;
        for (int row = 0; row < loopRow; row++) {
            if (writeECReport.getRowHeight(row).more_than_zero()) {
                writeECReport.setRowHeight(row, templateSheet.getRowHeight(rowMappingArr[row]));
            }
        }

        for (int col = 0; col < loopCol; col++) {
            if (writeECReport.getColumnWidth(col).more_than_zero()) {
                writeECReport.setColumnWidth(col, templateSheet.getColumnWidth(columnMappingArr[col]));
            }
        }
    }

    private static void shrinkToFitPaper(WriteECReport writeECReport, FineBook template) {
        // Only calculable result sheets supply a calculator, so other sheets are not shrunk to the
        // paper.
        if (!(writeECReport instanceof CalculatableResWorkSheet)) {
            return;
        }
        writeECReport.shrinkToFitPaper(getCalculator((CalculatableResWorkSheet) writeECReport, template));
    }

    private static Calculator getCalculator(CalculatableResWorkSheet writeECReport, FineBook template) {
        Calculator calculator = writeECReport.getCalculator();
        if (needUpdateSource(calculator, template)) {
            // The table data source is replaced only when the calculator does not already hold a
            // WorkBook and the template is a WorkBookTemplateDelegate. The replacement is the
            // template workbook returned by calling the method named __GetCacheWorkBookTemplate
            // reflectively on the template.
            TemplateWorkBook templateWorkBook = Reflect.on(template).call("__GetCacheWorkBookTemplate").get();
            calculator.setAttribute(TableDataSource.KEY, templateWorkBook);
        }

        return calculator;

    }

    private static boolean needUpdateSource(Calculator calculator, FineBook template) {
        boolean workbookObject = calculator.getAttribute(TableDataSource.KEY) instanceof WorkBook;
        return !workbookObject && (template instanceof WorkBookTemplateDelegate);
    }

    private static boolean fitHeight(int shrinkToFitMode) {
        return shrinkToFitMode == 1;
    }

    private static boolean fitHeight(int shrinkToFitMode, int adjustMode) {
        // A cell fits its row height when its own adjust mode is 1, or when its adjust mode is 3
        // (the value fitDefault checks) and the sheet mode is 1. For example, sheet mode 1 with
        // cell mode 3 gives true, sheet mode 2 with cell mode 1 gives true, and sheet mode 1 with
        // cell mode 2 gives false.
        return (fitHeight(shrinkToFitMode) && fitDefault(adjustMode)) || fitHeight(adjustMode);
    }

    private static boolean fitWidth(int shrinkToFitMode) {
        return shrinkToFitMode == 2;
    }

    private static boolean fitWidth(int shrinkToFitMode, int adjustMode) {
        // Same rule for widths with the value 2: sheet mode 2 with cell mode 3 gives true, and so
        // does any sheet mode with cell mode 2.
        return (fitWidth(shrinkToFitMode) && fitDefault(adjustMode)) || fitWidth(adjustMode);
    }

    private static boolean fitDefault(int adjustMode) {
        return adjustMode == 3;
    }

    private static void shrinkHeightWidth(WriteECReport writeECReport) {
        // The sheet-level shrink mode is read once, and it alone decides for cells without their
        // own GUI attribute.
        int shrinkToFitMode = ReportUtils.getReportSettings(writeECReport).getShrinkToFitMode();
        Iterator iterator = writeECReport.cellIterator();
        while (iterator.hasNext()) {
            CellElement next = (CellElement) iterator.next();
            shrinkHeightWidth(shrinkToFitMode, writeECReport, next);
        }
    }

    private static void shrinkHeightWidth(int shrinkToFitMode, WriteECReport writeECReport, CellElement cellElement) {
        // Deleted cells are checked first and never re-fitted; otherwise height wins, so a cell
        // gets at most one of the two fits.
        if (isDeletedCell(cellElement)) {
            shrinkDelHeightWidth(writeECReport, (WriteCellElement) cellElement);
        } else if (fitHeight(shrinkToFitMode, cellElement)) {
            writeECReport.shrinkTOFitRowHeightForCellElement(cellElement);
        } else if (fitWidth(shrinkToFitMode, cellElement)) {
            writeECReport.shrinkTOFitColumnWidthForCellElement(cellElement);
        }
    }

    private static boolean isDeletedCell(CellElement cellElement) {
        return cellElement instanceof WriteCellElement && ((WriteCellElement) cellElement).isDel();

    }

    private static void shrinkDelHeightWidth(WriteECReport writeECReport, WriteCellElement cellElement) {
        // A column-deleted cell zeroes every column it spans; otherwise every spanned row is
        // zeroed. For example, a column-deleted cell at column 4 with span 2 zeroes columns 4 and
        // 5.
        if (cellElement.isColDel()) {
            int columnSpan = cellElement.getColumnSpan();
            for (int i = 0; i < columnSpan; i++) {
                writeECReport.setColumnWidth(cellElement.getColumn() + i, UNIT.ZERO);
            }
        } else {
            int rowSpan = cellElement.getRowSpan();
            for (int i = 0; i < rowSpan; i++) {
                writeECReport.setRowHeight(cellElement.getRow() + i, UNIT.ZERO);
            }
        }
    }

    private static boolean fitHeight(int shrinkToFitMode, CellElement cellElement) {
        // With no GUI attribute only the sheet mode counts, so sheet mode 1 fits the row of every
        // such cell.
        CellGUIAttr cellGUIAttr = cellElement.getCellGUIAttr();
        return cellGUIAttr == null ? fitHeight(shrinkToFitMode) : fitHeight(shrinkToFitMode, cellGUIAttr.getAdjustMode());
    }

    private static boolean fitWidth(int shrinkToFitMode, CellElement cellElement) {
        CellGUIAttr cellGUIAttr = cellElement.getCellGUIAttr();
        return cellGUIAttr == null ? fitWidth(shrinkToFitMode) : fitWidth(shrinkToFitMode, cellGUIAttr.getAdjustMode());
    }
}
