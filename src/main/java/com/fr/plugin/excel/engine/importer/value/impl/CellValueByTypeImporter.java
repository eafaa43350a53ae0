/*
 * Picks the Excel value to import using the template cell's ExcelCellProperty attribute. The
 * template decides the value type, and the Excel cell supplies its value in that type.
 */
package com.fr.plugin.excel.engine.importer.value.impl;

import com.fr.plugin.excel.base.bean.cell.ExcelCellProperty;
import com.fr.plugin.excel.base.bean.cell.ExcelTemplateCellElement;
import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.plugin.excel.engine.importer.cal.ImportCellValueProcessor;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.report.cell.CellElement;

/**
 * 根据Excel单元格属性，获取值
 */
public class CellValueByTypeImporter extends AbstractCellValueImporter {

    public CellValueByTypeImporter(ImportCellValueProcessor processor, ExcelRecalculateInfoManager manager) {
        super(processor, manager);
    }

    @Override
    protected Object getExcelCellValue(CellElement templateCell, CellElement excelCell) {
        return getValueByType(excelCell, getValueType(templateCell));
    }

    private CellValueType getValueType(CellElement cell) {
        ExcelCellProperty cellAttr = (ExcelCellProperty) cell.getCellAttr("ExcelCellProperty");
        // Template cells without an ExcelCellProperty attribute import the show value.
        if (cellAttr == null) {
            return CellValueType.ShowValue;
        }
        return cellAttr.getImportValueType();
    }

    private Object getValueByType(CellElement cell, CellValueType type) {
        // A missing Excel cell yields null, so the base class leaves the template cell unchanged.
        if (cell == null) {
            return null;
        }
        // Only an ExcelTemplateCellElement can give a value by type; any other cell returns its
        // plain value, whatever type was asked for.
        if (cell instanceof ExcelTemplateCellElement) {
            return ((ExcelTemplateCellElement) cell).getValueByType(type);
        }
        return cell.getValue();
    }
}
