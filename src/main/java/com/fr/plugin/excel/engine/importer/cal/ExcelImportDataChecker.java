/*
 * Checks the cells matched to imported data against the template before an import and reports each
 * problem to the error collector instead of throwing. The entry point first has SheetUtils compute
 * default parents on the sheet. It then runs the direction, parent-continuity and grouping checks
 * in that order, and the parent walks read parent locations from each cell's expand attribute. The
 * data list is treated as a grid: each ColumnRowData is one line, and index walks the positions
 * across lines up to the span from ExcelUtils.
 */
package com.fr.plugin.excel.engine.importer.cal;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.importer.sheet.util.ExcelSheetImportUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.core.group.DSColumn;
import com.fr.report.core.SheetUtils;
import com.fr.report.report.TemplateReport;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.ColumnRow;
import com.fr.stable.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcelImportDataChecker {
    /**
     * Upper bound on parent hops in getTopParentCell, so a parent chain that loops back cannot run
     * forever.
     */
    private final static int MAX_CYCLES = 50;

    public static void checkBeforeImport(List<ColumnRowData<CellElement>> curDataList, TemplateReport templateReport,
                                         ExcelImportDirection direction,
                                         ExcelImportErrorCollector errorCollector) {
        SheetUtils.calculateDefaultParent((WorkSheet) templateReport);
        checkLineDirection(curDataList, direction, errorCollector);
        checkParentContinuous(curDataList, (WorkSheet) templateReport, direction, errorCollector);
        checkCellGroup(curDataList, (WorkSheet) templateReport, direction, errorCollector);
    }

    /**
     * At each position, at least one line must hold a cell that passes the direction check. Every
     * position where none passes logs its own DataNotDirection error, so several can be logged.
     */
    private static void checkLineDirection(List<ColumnRowData<CellElement>> curDataList, ExcelImportDirection direction,
                                    ExcelImportErrorCollector errorCollector) {
        if (CollectionUtils.isEmpty(curDataList)) {
            return;
        }
        int span = ExcelUtils.getDataListSpan(curDataList);
        for (int index = 0; index < span; index++) {
            boolean isOK = false;
            for (ColumnRowData<CellElement> columnRowData : curDataList) {
                CellElement cell = columnRowData.get(index);
                if (ExcelSheetImportUtils.checkCellDirection(cell, direction)) {
                    isOK = true;
                    break;
                }
            }
            if (!isOK) {
                errorCollector.collectLogError(ExcelImportingErrorCode.DataNotDirection, errorCollector.getTemplateSheet());
            }
        }
    }

    /**
     * Gathers the cells at one position across all lines, nulls included, and requires them to
     * share one top parent. One error is logged per failing position.
     */
    private static void checkParentContinuous(List<ColumnRowData<CellElement>> curDataList, WorkSheet templateReport,
                                              ExcelImportDirection direction,
                                              ExcelImportErrorCollector errorCollector) {
        int span = ExcelUtils.getDataListSpan(curDataList);
        for (int index = 0; index < span; index++) {
            List<CellElement> lineList = new ArrayList<>();
            for (ColumnRowData<CellElement> columnRowData : curDataList) {
                CellElement cell = columnRowData.get(index);
                lineList.add(cell);
            }
            boolean parentContinuous = checkLineParentContinuous(lineList, templateReport, direction);
            if (!parentContinuous) {
                errorCollector.collectLogError(ExcelImportingErrorCode.CellParentNotContinuous, errorCollector.getTemplateSheet());
            }
        }
    }

    /**
     * Stops after the first failure, so at most one CellHasGroup error is logged. A mode-0 cell
     * with no data-column ancestor is its own top parent, so it fails as well.
     */
    private static void checkCellGroup(List<ColumnRowData<CellElement>> curDataList, WorkSheet templateReport, ExcelImportDirection direction,
                                       ExcelImportErrorCollector errorCollector) {

        for (ColumnRowData<CellElement> columnRowData : curDataList) {
            for (CellElement cell : columnRowData.getList()) {
                // divide mode 0 on the cell, divide mode 1 expected on its top data parent
                if (isDsColumnMode(cell, 0) &&
                        !isDsColumnMode(getTopParentCell(cell, templateReport, direction, true), 1)) {
                    errorCollector.collectLogError(ExcelImportingErrorCode.CellHasGroup, errorCollector.getTemplateSheet());
                    return;
                }
            }
        }
    }

    private static boolean isDsColumnMode(CellElement cellElement, int grouperMode) {
        if (cellElement == null) {
            return false;
        }
        Object value = cellElement.getValue();
        if (value instanceof DSColumn) {
            return ((DSColumn) value).getGrouper().getDivideMode() == grouperMode;
        }
        return false;
    }

    /**
     * Top parents are compared by identity. Leading cells whose top parent is null are skipped.
     * Once a parent has been found, a later null or different top parent fails the line; e.g. top
     * parents [A, A, B] give false.
     */
    private static boolean checkLineParentContinuous(List<CellElement> lineList, WorkSheet templateReport, ExcelImportDirection direction) {
        CellElement firstParent = null;
        for (CellElement cell : lineList) {
            CellElement curTopParent = getTopParentCell(cell, templateReport, direction, false);
            if (firstParent == null) {
                firstParent = curTopParent;
            } else if (firstParent != curTopParent) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取方向计算属性上的顶层父格
     *
     * @param checkDsColumn  true ,只关注有数据的格子中的横纵连续
     */

    private static CellElement getTopParentCell(CellElement cellElement, WorkSheet templateReport, ExcelImportDirection direction, boolean checkDsColumn) {
        // Follows parents for up to MAX_CYCLES hops and keeps the furthest qualifying one; with
        // checkDsColumn only data-column ancestors qualify. If none qualifies, the starting cell
        // itself is returned, and a null cell gives null. E.g. the chain C to B (text) to A (data
        // column) gives A either way, while C to B (text) with checkDsColumn gives C.
        if (cellElement == null) {
            return null;
        }
        CellElement topParent = cellElement;
        int cycles = 0;
        while (needFindParent(cellElement, cycles)) {
            cellElement = getParentCellElement(cellElement, templateReport, direction);
            if (isCellTopParent(cellElement, checkDsColumn)) {
                topParent = cellElement;
            }
            cycles++;
        }
        return topParent;
    }

    private static boolean needFindParent(CellElement cellElement, int cycles) {
        return cellElement != null && cycles < MAX_CYCLES;
    }

    private static boolean isCellTopParent(CellElement cellElement, boolean checkDsColumn) {
        if (cellElement != null) {
            return !checkDsColumn || (cellElement.getValue() instanceof DSColumn);
        }
        return false;
    }

    private static CellElement getParentCellElement(CellElement cellElement, WorkSheet templateReport, ExcelImportDirection direction) {
        // A cell without expand attributes has no parent, which ends the walk in getTopParentCell.
        if (cellElement == null || cellElement.getCellExpandAttr() == null) {
            return null;
        }
        if (direction.isVertical()) {
            return getLeftParentCell(cellElement, templateReport);
        }
        return getUpParentCell(cellElement, templateReport);
    }

    private static CellElement getLeftParentCell(CellElement cellElement, WorkSheet templateReport) {
        ColumnRow parentLocation = cellElement.getCellExpandAttr().getLeftParentColumnRow();
        if (parentLocation != null) {
            return templateReport.getCellElement(parentLocation.getColumn(), parentLocation.getRow());
        }
        return null;
    }

    private static CellElement getUpParentCell(CellElement cellElement, WorkSheet templateReport) {
        ColumnRow parentLocation = cellElement.getCellExpandAttr().getUpParentColumnRow();
        if (parentLocation != null) {
            return templateReport.getCellElement(parentLocation.getColumn(), parentLocation.getRow());
        }
        return null;
    }
}
