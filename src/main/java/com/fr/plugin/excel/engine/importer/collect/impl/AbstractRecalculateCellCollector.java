/*
 * Stores cells per sheet marker and reads them back by exact marker, by template sheet name or by
 * Excel sheet name. add appends cells in arrival order under the given marker. The name-based
 * lookups scan every marker, merge the matching lists and remove duplicate cells.
 */
package com.fr.plugin.excel.engine.importer.collect.impl;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateCellCollector;
import com.fr.report.cell.CellElement;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractRecalculateCellCollector implements ExcelRecalculateCellCollector {

    private final Map<SheetMarker, List<CellElement>> cellElements = new HashMap<>();


    @Override
    public void add(SheetMarker sheetMarker, CellElement ce) {
        // Cells that arrive before any sheet has been set are dropped here.
        if (sheetMarker == null) {
            return;
        }
        cellElements.computeIfAbsent(sheetMarker, key -> new ArrayList<>()).add(ce);
    }

    @Override
    public List<CellElement> get(SheetMarker sheetMarker) {
        List<CellElement> elements = cellElements.get(sheetMarker);
        // Returns the stored list itself, so edits made by the caller change the collector; an
        // unknown marker gets a new empty list.
        return elements != null ? elements : new ArrayList<>();
    }

    @Override
    public List<CellElement> getByTemplate(String templateSheet) {
        // 需要过滤所有null情况
        if (StringUtils.isEmpty(templateSheet)) {
            return new ArrayList<>();
        }
        // The HashSet removes a cell stored under several matching markers, but the result does
        // not keep insertion order.
        Set<CellElement> result = new HashSet<>();
        for (SheetMarker sheetMarker : cellElements.keySet()) {
            if (AssistUtils.equals(sheetMarker.getTemplateSheet(), templateSheet)) {
                result.addAll(cellElements.get(sheetMarker));
            }
        }

        return new ArrayList<>(result);
    }

    @Override
    public List<CellElement> getByExcel(String excelSheet) {
        // A null or empty name matches nothing and returns an empty list.
        if (StringUtils.isEmpty(excelSheet)) {
            return new ArrayList<>();
        }
        Set<CellElement> result = new HashSet<>();
        for (SheetMarker sheetMarker : cellElements.keySet()) {
            if (AssistUtils.equals(sheetMarker.getExcelSheet(), excelSheet)) {
                result.addAll(cellElements.get(sheetMarker));
            }
        }
        return new ArrayList<>(result);
    }
}
