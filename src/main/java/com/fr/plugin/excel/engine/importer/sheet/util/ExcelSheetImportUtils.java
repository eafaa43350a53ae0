/*
 * Static helpers for sheet import. They check a cell's expand direction, count the trailing blank
 * lines of the template's data area, and list the line indexes taken from parsed data.
 */
package com.fr.plugin.excel.engine.importer.sheet.util;

import com.fr.general.GeneralUtils;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExcelSheetImportUtils {

    public static boolean checkCellDirection(CellElement cellElement, ExcelImportDirection direction) {
        // Returns false for a null cell or a cell without an expand attribute. Otherwise the
        // attribute's direction, converted through ExcelImportDirection.valueOf, is compared with
        // the given one.
        if (cellElement != null && cellElement.getCellExpandAttr() != null) {
            return direction == ExcelImportDirection.valueOf(cellElement.getCellExpandAttr().getDirection());
        }
        return false;
    }

    public static boolean checkCellDirection(List<ColumnRowData<CellElement>> listsOfDataFilled, ExcelImportDirection direction) {
        // Returns true as soon as any cell in any entry passes the single-cell check, and false
        // for a null list or one where no cell passes.
        if (listsOfDataFilled == null) {
            return false;
        }
        for (ColumnRowData<CellElement> rowData : listsOfDataFilled) {
            Iterator<CellElement> it = rowData.iterator();
            while (it.hasNext()) {
                CellElement cellElement = it.next();
                if (checkCellDirection(cellElement, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在模板上从结束行向前统计连续的空行数
     */
    public static int calBlankLineCount(WriteECReport targetECReport, int curStartRC, int curEndRC, List<Integer> columnOrRowList, boolean isColumnImport) {
        int blankLine = 0;
        for (int i = curEndRC; i >= curStartRC; i--) {
            if (isBlankLine(targetECReport, i, columnOrRowList, isColumnImport)) {
                blankLine++;
            } else {
                break;
            }

        }
        return blankLine;

    }

    /**
     * A line is blank when every listed cell on it is missing or has a value whose string form is
     * empty. An empty list makes every line blank.
     */
    private static boolean isBlankLine(WriteECReport targetECReport, int line, List<Integer> columnOrRowList, boolean isColumnImport) {
        for (int i : columnOrRowList) {
            CellElement cellElement = targetECReport.getCellElement(isColumnImport ? i : line, isColumnImport ? line : i);
            if (cellElement == null) {
                continue;
            }
            String s = GeneralUtils.objectToString(cellElement.getValue());
            if (!StringUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the index of each parsed data entry, in list order, one per entry.
     */
    public static List<Integer> calImportRCs(List<ColumnRowData<CellElement>> filledDataList) {
        List<Integer> result = new ArrayList<Integer>(filledDataList.size());
        for (ColumnRowData<CellElement> columnRowData : filledDataList) {
            result.add(columnRowData.getIndex());
        }
        return result;
    }
}
