/*
 * Spreads merged-cell spans onto imported cells. Each map key gives the anchor position, and its
 * value gives the row and column spans to apply. For the same entry, rows are handled before
 * columns.
 */
package com.fr.plugin.excel.engine.importer.cal;

import com.fr.log.FineLoggerFactory;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;

import java.util.Map;

public class MergeCellProcessor {

    public static void dealMergeCells(WriteECReport report, Map<CellElement, CellElement> mergeCells) {

        for (CellElement cell : mergeCells.keySet()) {
            // Any exception for one entry is logged and processing continues with the next entry.
            try {
                if (cell == null) {

                    continue;
                }
                CellElement fillCell = mergeCells.get(cell);
                int column = cell.getColumn();
                int row = cell.getRow();
                if (fillCell.getRowSpan() > 1) {
                    importMergeRow(fillCell, report, column, row);
                }
                if (fillCell.getColumnSpan() > 1) {
                    importMergeColumn(fillCell, report, column, row);
                }
            } catch (Exception e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
        }
    }

    /**
     * Every existing cell in the anchor's column, from row up to row plus span minus one, gets the
     * full span and is moved to the anchor row before the left-son import call. E.g. anchor row 4
     * with span 3 updates rows 4, 5 and 6. Missing cells are skipped.
     */
    private static void importMergeRow(CellElement fillCell, WriteECReport report, int column, int row) {

        int rowSpan = fillCell.getRowSpan();
        for (int i = 0; i < rowSpan; i++) {
            CellElement elem = report.getCellElement(column, row + i);
            if (elem == null) {
                continue;
            }
            elem.setRowSpan(rowSpan);
            elem.setRow(row);
            elem.doExcelImportWithLeftSon(report, elem, column, row, rowSpan);
        }
    }

    /**
     * Mirrors importMergeRow across columns: each cell is moved to the anchor column, and the
     * up-son call is used instead.
     */
    private static void importMergeColumn(CellElement fillCell, WriteECReport report, int column, int row) {

        int columnSpan = fillCell.getColumnSpan();
        for (int i = 0; i < columnSpan; i++) {
            CellElement elem = report.getCellElement(column + i, row);
            if (elem == null) {
                continue;
            }
            elem.setColumnSpan(columnSpan);
            elem.setColumn(column);
            elem.doExcelImportWithUpSon(report, elem, column, row, columnSpan);
        }
    }
}
