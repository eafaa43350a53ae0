/*
 * Imports by first emptying the template's data area, then letting the title importer append the
 * Excel data. Before appending, every existing cell in the data range for the imported rows or
 * columns is reset to empty. After appending, when the template range is longer than the Excel
 * data, the trailing lines are marked deleted, cleared and sized to zero. The shortened data end
 * is then passed on. These deletion marks are what the size helper reads to keep such lines at
 * zero.
 */
package com.fr.plugin.excel.engine.importer.sheet.impl;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.importer.value.CellValueImporter;
import com.fr.plugin.excel.engine.importer.value.impl.AbstractCellValueImporter;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.report.ECReport;
import com.fr.report.report.WriteECReport;
import com.fr.stable.unit.UNIT;

import java.awt.Point;
import java.util.List;

/**
 * @Description 直接清空直接覆盖
 */
public class ExcelCleanSheetImporter extends ExcelTitleSheetImporter {

    @Override
    public ImportType type() {
        return ImportType.CLEAN;
    }

    @Override
    protected boolean doAppendData(WriteECReport currentSheet, ECReport currentExcelSheet, List<ColumnRowData<CellElement>> currentDatasList, Point[] topLtPoints, ExcelImportDirection direction, int curDS, int curDE, int excelDS, int excelDE, int insertCount, List<Integer> importRCs, List<List<CellElement>> dataList, CellValueImporter cellValueImporter, ExcelImportErrorCollector collector) {

        // Clearing runs before appending, so cells that receive no imported data end up empty
        // rather than keeping template values.
        beforeAppendData(currentSheet, curDS, curDE, importRCs, direction, cellValueImporter);

        return super.doAppendData(currentSheet, currentExcelSheet, currentDatasList, topLtPoints, direction, curDS, curDE, excelDS, excelDE, insertCount, importRCs,
                dataList, cellValueImporter, collector);
    }

    private void beforeAppendData(WriteECReport currentSheet, int curDS, int curDE, List<Integer> importRCs,
                                  ExcelImportDirection direction, CellValueImporter cellValueImporter) {
        // In vertical mode i walks rows and each j in importRCs is a column, so the cell is read
        // at column j, row i; horizontal mode swaps the two.
        boolean v = direction.isVertical();

        for (int i = curDS; i <= curDE; i++) {
            for (Integer j : importRCs) {
                WriteCellElement wce;
                if (v) {
                    wce = currentSheet.getWriteCellElement(j, i);
                } else {
                    wce = currentSheet.getWriteCellElement(i, j);
                }

                if (wce == null) {
                    continue;
                }

                // The cast expects the value importer to be an AbstractCellValueImporter, which
                // supplies the manager that collects cells for present recalculation.
                resetCellValue(wce, ((AbstractCellValueImporter) cellValueImporter).getManager());
            }
        }
    }

    /**
     * 设置导入后的数据
     *
     * @param curDS 当前数据的开始的坐标
     * @param curDE 当前数据的结尾的坐标
     */
    @Override
    protected void setDataAfterAppend(WriteECReport wb, ExcelImportDirection direction, List<List<CellElement>> dataList, List<Integer> importRCs, int curDS, int curDE, boolean success, CellValueImporter cellValueImporter) {
        // The returned end replaces curDE, so the superclass only handles lines that survive
        // deletion.
        curDE = delExtraCells(wb, dataList.size(), direction, importRCs, curDS, curDE, ((AbstractCellValueImporter) cellValueImporter).getManager());

        super.setDataAfterAppend(wb, direction, dataList, importRCs, curDS, curDE, success, cellValueImporter);
    }

    /**
     * 删除多出来的单元格，从curDE到expDE, 从当前数据的结尾到导入数据的结尾
     * <p>
     * 删除需要删除的单元格，并清空多出来的单元格的值
     *
     * @param excelDataSpan 导入数据的长度
     * @param curDS         当前数据的开始的坐标
     * @param curDE         当前数据的结尾的坐标
     * @return 删除后的数据结尾坐标
     */
    private int delExtraCells(WriteECReport wb, int excelDataSpan,
                              ExcelImportDirection direction, List<Integer> importRCs, int curDS, int curDE,
                              ExcelRecalculateInfoManager manager) {
        int curSpan = getCurDataSpan(curDS, curDE);
        // Nothing is deleted when the template reserves no more lines than the Excel data has.
        if (curSpan <= excelDataSpan) { // 无需删除
            return curDE;
        }

        boolean v = direction.isVertical();

        // 需要删除掉当前数据的末尾的一些数据行
        int expDE = getExcelDataEnd(curDS, excelDataSpan);
        for (int i = curDE; i > expDE; i--) {
            // 删除同时把值清了
            resetAndDelLine(wb, importRCs, i, manager, v);

            // 不直接删掉整行，而是把这些行的高度设为0
            changeLineHeight(wb, i, v);
        }

        return expDE;
    }

    /**
     * 获取当前模板预留的数据的长度（总行数）
     *
     * @param curDS 当前数据的开始的坐标
     * @param curDE 当前数据的结尾的坐标
     * @return 数据长度
     */
    private int getCurDataSpan(int curDS, int curDE) {
        return curDE - curDS + 1;
    }

    /**
     * 获取excel数据的结尾， 这里默认的是从模板的起始行开始
     *
     * @param curDS         当前数据的开始的坐标
     * @param excelDataSpan 导入数据的长度
     * @return excel数据的结尾坐标
     */
    private int getExcelDataEnd(int curDS, int excelDataSpan) {
        return curDS + excelDataSpan - 1;
    }

    private void resetAndDelLine(WriteECReport wb, List<Integer> importRCs, int i,
                                 ExcelRecalculateInfoManager manager, boolean v) {
        for (Integer j : importRCs) {
            // The cell is looked up with the direction flag, and lines with no cell at j are
            // skipped.
            WriteCellElement wce = ExcelUtils.getWriteCellElement(wb, i, j, v);

            if (wce == null) {
                continue;
            }

            resetAndDelCell(wce, manager, v);
        }
    }

    /**
     * 单元格清空
     *
     * @param wce     单元格
     * @param manager 重算信息收集器
     * @param v       是否纵向
     */
    private void resetAndDelCell(WriteCellElement wce, ExcelRecalculateInfoManager manager, boolean v) {
        // 标记为已删除
        wce.setDel(true);
        // 横向时标记为按列删除
        wce.setColDel(!v);

        // The shown value is emptied directly; resetCellValue then also registers a cell with a
        // Present for recalculation.
        if (wce.getPresent() != null) {
            wce.setPresentValue("");
        }

        resetCellValue(wce, manager);
    }

    /**
     * 调整尺寸， 把多余的数据行或列的尺寸设为0
     *
     * @param wb 需要调整的 sheet
     * @param i  行或列的坐标
     * @param v  是否纵向
     */
    private void changeLineHeight(WriteECReport wb, int i, boolean v) {
        if (v) {
            // The line keeps its index at zero size instead of being removed, so later lines do
            // not shift position.
            wb.setRowHeight(i, UNIT.ZERO);
        } else {
            wb.setColumnWidth(i, UNIT.ZERO);
        }
    }
}
