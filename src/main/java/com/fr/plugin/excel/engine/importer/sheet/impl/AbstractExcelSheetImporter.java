/*
 * Shared helpers that let sheet importers write or clear a cell value and register the cell for
 * later present-value recalculation.
 */
package com.fr.plugin.excel.engine.importer.sheet.impl;

import com.fr.base.BaseFormula;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.impl.PresentCellCollector;
import com.fr.plugin.excel.engine.importer.sheet.ExcelSheetImporter;
import com.fr.report.cell.WriteCellElement;

/**
 * @Description 导入逻辑的处理
 */
public abstract class AbstractExcelSheetImporter implements ExcelSheetImporter {

    private void collectRecalculateInfo(WriteCellElement wce, ExcelRecalculateInfoManager manager) {
        if (wce.getPresent() != null) {
            manager.collectRecalculateInfo(PresentCellCollector.KEY, wce);
        }
    }

    /**
     * 重置为空值
     *
     * @param wce     单元格
     * @param manager 重算信息收集器
     */
    protected void resetCellValue(WriteCellElement wce, ExcelRecalculateInfoManager manager) {
        // Clearing goes through setCellValue, so a formula cell keeps its formula and only its
        // result becomes empty. The cell is then registered only if it has a Present.
        setCellValue(wce, "");

        collectRecalculateInfo(wce, manager);
    }

    /**
     * 单元格设置值
     *
     * @param wce   单元格
     * @param value 值
     */
    protected void setCellValue(WriteCellElement wce, Object value) {
        // For a formula cell the formula object stays and only its result is set; any other value
        // is replaced outright.
        if (wce.getValue() instanceof BaseFormula) {
            ((BaseFormula) wce.getValue()).setResult(value);
        } else {
            wce.setValue(value);
        }
    }
}
