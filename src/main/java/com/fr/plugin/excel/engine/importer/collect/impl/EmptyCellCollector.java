/*
 * No-op collector returned for unknown keys: add discards its input, and get yields a new empty
 * list.
 */
package com.fr.plugin.excel.engine.importer.collect.impl;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateCellCollector;
import com.fr.report.cell.CellElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 找不到对应收集器时使用的空实现
 */
public class EmptyCellCollector implements ExcelRecalculateCellCollector {
    @Override
    public void add(SheetMarker sheetMarker, CellElement ce) {

    }

    @Override
    public List<CellElement> get(SheetMarker sheetMarker) {
        return new ArrayList<>();
    }

    @Override
    public List<CellElement> getByTemplate(String templateSheet) {
        // Unlike get, both name lookups return null, so callers must check for it.
        return null;
    }

    @Override
    public List<CellElement> getByExcel(String excelSheet) {
        return null;
    }
}
