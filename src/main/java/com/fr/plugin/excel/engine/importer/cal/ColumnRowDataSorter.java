/*
 * Orders the non-null cells of one template row or column so that each cell follows the expand
 * parent it depends on. The public entry collects the cells. A private pass then builds, for every
 * cell, the chain up through those of its parents that lie in the same line: the left parent when
 * the direction is vertical, the upper parent otherwise. Each chain is merged into a working list
 * by column or row position. That list keeps descendants ahead of ancestors, so it is reversed
 * into the caller's list at the end.
 */
package com.fr.plugin.excel.engine.importer.cal;

import com.fr.calculate.cell.PEProvider;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.report.WriteECReport;
import com.fr.stable.ColumnRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColumnRowDataSorter {

    /**
     * 将模版单元格中未确定顺序的单元格集合排序
     * <p>
     * 原理：从end节点倒序遍历，遇到双节点，以及节点在集合中已经排序，做特殊处理，相当于dfs
     */
    public static List<CellElement> sortUncertainRectList(WriteECReport rpt, ExcelImportDirection direction, int lineIndex) {
        // Null slots from the iterator are dropped, so only real cells are sorted.
        List<CellElement> uncertainRectList = new ArrayList<>();
        Iterator iter = ExcelUtils.getColRowIterator(rpt, lineIndex, direction.isVertical());
        while (iter.hasNext()) {
            CellElement ce = (CellElement) iter.next();
            if (ce != null) {
                uncertainRectList.add(ce);
            }
        }
        sortUncertainRectList(rpt, direction.isVertical(), uncertainRectList);
        return uncertainRectList;
    }


    /**
     * Rewrites uncertainRectList in place. Cells already placed in result are skipped, and a chain
     * stops at the first ancestor placed earlier so that it can be joined onto the existing order.
     */
    private static void sortUncertainRectList(WriteECReport rpt, boolean isVertical, List<CellElement> uncertainRectList) {

        List<CellElement> result = new ArrayList<>();
        for (CellElement each : uncertainRectList) {
            if (result.contains(each)) {
                continue;
            }
            List<CellElement> tempList = new ArrayList<>();
            tempList.add(each);
            CellElement parent;
            while ((parent = getParentAndInList(each, uncertainRectList, isVertical)) != null) {
                tempList.add(parent);
                each = parent;
                if (result.contains(parent)) {
                    break;
                }
            }
            mergeList(result, tempList, isVertical);
        }
        reverseLineList(result, uncertainRectList);
    }

    /**
     * The working list replaces the input only when both hold the same number of cells; otherwise
     * the input keeps its collected order and only a log line is written.
     */
    private static void reverseLineList(List<CellElement> result, List<CellElement> uncertainRectList) {
        if (result.size() == uncertainRectList.size()) {
            uncertainRectList.clear();
            for (int i = result.size() - 1; i >= 0; i--) {
                uncertainRectList.add(result.get(i));
            }
        } else {
            FineLoggerFactory.getLogger().info("import sort error!");
        }
    }

    private static CellElement getParentAndInList(WriteECReport rpt, List<CellElement> uncertainRectList, boolean isVertical, CellExpandAttr cea) {
        ColumnRow parentLocation = rpt.getResultColumnRow(getExpandDirParent(isVertical, cea));
        CellElement parent = rpt.getCellElement(parentLocation.getColumn(), parentLocation.getRow());
        if (parent != null && uncertainRectList.contains(parent)) {
            return parent;
        }
        return null;
    }

    /**
     * Uses the cell's PE link and returns a parent only if it is itself part of the line being
     * sorted, so a chain never leaves the line.
     */
    private static CellElement getParentAndInList(CellElement each, List<CellElement> uncertainRectList, boolean isVertical) {
        PEProvider parent = null;
        if (each instanceof PEProvider) {
            parent = isVertical ? ((PEProvider) each).getLeftPE() : ((PEProvider) each).getUpPE();
            if (parent instanceof CellElement && uncertainRectList.contains(parent)) {
                return (CellElement) parent;
            }
        }
        return null;
    }

    private static void mergeList(List<CellElement> result, List<CellElement> tempList, boolean isVertical) {
        if (hasEmptyList(result, tempList)) {
            return;
        }
        // When the chain ends at an ancestor that is already placed, that ancestor is dropped from
        // tempList and the new cells go in front of it; e.g. end at index 3 gives endIndex 2.
        CellElement end = tempList.get(tempList.size() - 1);
        int endIndex = findMaxParentIndex(result, tempList, end);
        // Walks the chain from the topmost ancestor down to the starting cell, recomputing
        // endIndex after each insert so that deeper cells land in front of end.
        for (int i = tempList.size() - 1; i >= 0; i--) {
            CellElement temp = tempList.get(i);
            if (endIndex < 0) {
                //如果末尾节点都没有排序过，不存在多个双父亲时情况
                result.add(0, temp);
            }
            addTempCe2List(result, temp, endIndex, isVertical);
            endIndex = updateIndex(result, end);
        }
    }

    private static boolean hasEmptyList(List<CellElement> result, List<CellElement> tempList) {
        if (result.isEmpty()) {
            result.addAll(tempList);
            return true;
        }
        return tempList.isEmpty();
    }

    private static int findMaxParentIndex(List<CellElement> result, List<CellElement> tempList, CellElement end) {
        if (result.contains(end)) {
            tempList.remove(end);
            return result.indexOf(end) - 1;
        }
        return result.size() - 1;
    }

    /**
     * Scans backwards from endIndex and inserts temp right after the first cell that lies further
     * along the axis. E.g. vertical, columns [7, 5, 2], temp column 4: index 2 holds 2, which
     * fails; index 1 holds 5, which passes, so temp is inserted at 2. If no cell lies further,
     * temp goes to the front.
     */
    private static void addTempCe2List(List<CellElement> result, CellElement temp, int endIndex, boolean isVertical) {
        for (int j = endIndex; j >= 0; j--) {
            CellElement ce = result.get(j);
            if (compareCR(ce, temp, isVertical)) {
                result.add(j + 1, temp);
                break;
            } else if (j == 0) {
                result.add(j, temp);
            }

        }
    }

    private static int updateIndex(List<CellElement> result, CellElement end) {
        return result.contains(end) ? result.indexOf(end) - 1 : result.size() - 1;
    }

    private static boolean compareCR(CellElement a, CellElement b, boolean isVertical) {
        return isVertical ? a.getColumn() > b.getColumn() : a.getRow() > b.getRow();
    }

    /**
     * Picks the left parent location for vertical lines and the upper parent location otherwise.
     */
    private static ColumnRow getExpandDirParent(boolean isVertical, CellExpandAttr cea) {

        return isVertical ? cea.getLeftParentColumnRow() : cea.getUpParentColumnRow();
    }
}
