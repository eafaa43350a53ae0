/*
 * Derives two ranges for a template sheet with smart matching on: the title range to try, and the
 * "outside" range. The outside range covers the rows or columns past the sheet's data area, up to
 * the last one holding non-empty shown text. findRC scans backward from the sheet's last row or
 * column and stops at the first line that has text. Formula values count as empty text, and sheets
 * without smart matching get EMPTY.
 */
package com.fr.plugin.excel.engine.smart.util;

import com.fr.base.BaseFormula;
import com.fr.general.GeneralUtils;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.util.ExcelAttributeUtils;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;
import com.fr.stable.StringUtils;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class ExcelSmartUtils {
    /**
     * 1. 获取配置尝试读取的题头行列
     * 2. 获取就算范围外还剩余多少区域 注意是反向的 因此是题头的x或y 到问题的末端x和y
     */
    @NotNull
    public static SmartRowColumn parseSmartRc(WriteECReport report) {
        ExcelImportAttribute attribute = (ExcelImportAttribute) report.getAttributeTarget("ExcelImportAttribute");
        if (attribute == null || !attribute.isSmartMatchOpened()) {
            return SmartRowColumn.EMPTY;
        }

        RowColumn titleRc = attribute.getSmartMatchRowColumn();
        if (titleRc == null) {
            // With no configured title range, the attribute supplies its default one.
            titleRc = attribute.createDefaultSmartRowColumn();
        }

        RowColumn outSide = OutsideRC(report, attribute);

        return new SmartRowColumn(titleRc, outSide);
    }

    /**
     * 因为outside 本来也需要是一个范围 所以返回的是RowColumn
     */
    public static RowColumn OutsideRC(WriteECReport report, ExcelImportAttribute attribute) {
        if (attribute == null || !attribute.isSmartMatchOpened()) {
            return RowColumn.EMPTY;
        }
        Location dataLo = attribute.getDataLo();
        ExcelAttributeUtils.dealTitleOrData(report, dataLo);
        // The data location is first adjusted, then extended in the attribute's direction, and the
        // outside area begins where that extended data area ends.
        Location formerDataLo = ExcelAttributeUtils.calculateExtendable(report, dataLo, attribute.getDirection());

        boolean isVertical = attribute.getDirection().isVertical();
        int start = isVertical ? formerDataLo.getEndRow() : formerDataLo.getEndCol();
        int end = isVertical ? report.getRowCount() : report.getColumnCount();
        // The row or column count is one past the last index, so end becomes the last index.
        end--;

        // When the data already reaches the last line, there is nothing outside it.
        if (start >= end) {
            return RowColumn.EMPTY;
        }

        return findRC(report, start, end, isVertical);
    }

    private static RowColumn findRC(WriteECReport report, int start, int end, boolean isVertical) {
        int i = end;
        for (; i > start; i--) {
            Iterator<CellElement> colRowIterator = ExcelUtils.getColRowIterator(report, i, isVertical);
            while (colRowIterator.hasNext()) {
                CellElement next = colRowIterator.next();
                String value = cellValueToString(next.getShowValue());
                if (StringUtils.isNotEmpty(value)) {
                    return new RowColumn(start + 1, i, isVertical);
                }
            }
        }
        // Every line after the data is blank or holds only formulas.
        return RowColumn.EMPTY;
    }

    public static String cellValueToString(Object value) {
        if (value == null) {
            return StringUtils.EMPTY;
        }
        // A formula object is treated as having no value, so it never extends the outside range.
        if (value instanceof BaseFormula) {
            return StringUtils.EMPTY;
        }
        return GeneralUtils.objectToString(value);
    }
}
