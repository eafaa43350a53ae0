/*
 * Translates template cell ranges into the coordinates of the filled report. calculateExtendable
 * maps a design-time Location to its expanded result area using the report's expansion data
 * through ExcelUtils. dealTitleOrData clamps a Location so it does not run past the values held at
 * the end of the report's column and row mapping arrays.
 */
package com.fr.plugin.excel.base.util;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.report.report.WriteECReport;
import com.fr.stable.ArrayUtils;
import com.fr.stable.ColumnRow;

public class ExcelAttributeUtils {


    /**
     * Returns a new Location and leaves the argument untouched. The start corner is the result
     * position of the design start cell, and the end corner is the last result cell that the
     * design end cell expands into along the import direction.
     */
    public static Location calculateExtendable(WriteECReport report, Location location,  ExcelImportDirection direction) {
        int startCol = location.getStartCol();
        int startRow = location.getStartRow();
        int endCol = location.getEndCol();
        int endRow = location.getEndRow();

        Location templateLoc = new Location();
        // 起始格子
        ColumnRow resultStart = report.getResultColumnRow(ColumnRow.valueOf(startCol, startRow));
        templateLoc.setStartCol(resultStart.getColumn());
        templateLoc.setStartRow(resultStart.getRow());
        // 计算得到可能的终末格子
        ColumnRow lastResultColumnRow = ExcelUtils.getLastResultColumnRow(report, ColumnRow.valueOf(endCol, endRow), direction.isVertical());
        templateLoc.setEndCol(lastResultColumnRow.getColumn());
        templateLoc.setEndRow(lastResultColumnRow.getRow());
        return templateLoc;
    }

    // 将标题或数据区域限制在工作表已映射的范围内
    public static void dealTitleOrData(WriteECReport report, Location loc) {
        int[] colMappings = report.getColumnMappingArray();
        int[] rowMappings = report.getRowMappingArray();

        // With no mapping on either axis there is nothing to clamp against, so the location is
        // left as given.
        if (ArrayUtils.isEmpty(colMappings) || ArrayUtils.isEmpty(rowMappings)) {
            return;
        }

        // 工作表数据区域的最后一列、最后一行的索引
        int lastMappedCol = colMappings[colMappings.length - 1];
        int lastMappedRow = rowMappings[rowMappings.length - 1];

        int startCol = loc.getStartCol();
        int endCol = loc.getEndCol();
        int startRow = loc.getStartRow();
        int endRow = loc.getEndRow();

        // Each bound is clamped on its own and only from above; e.g. with a last mapped column of
        // 7 and a location spanning columns 5 to 10, the end becomes 7 and the start stays 5.
        if (startCol > lastMappedCol) {
            loc.setStartCol(lastMappedCol);
        }

        if (endCol > lastMappedCol) {
            loc.setEndCol(lastMappedCol);
        }

        if (startRow > lastMappedRow) {
            loc.setStartRow(lastMappedRow);
        }

        if (endRow > lastMappedRow) {
            loc.setEndRow(lastMappedRow);
        }
    }
}
