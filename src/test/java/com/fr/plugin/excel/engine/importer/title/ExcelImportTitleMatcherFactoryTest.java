/*
 * Checks that two title-limit matchers do not interfere: each must search the smart-match row
 * range of its own attribute. The Excel sheet has the same title twice, at row index 1 and row
 * index 7, so the row a matcher reports shows which range it searched.
 */
package com.fr.plugin.excel.engine.importer.title;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import org.junit.jupiter.api.Test;

import java.awt.Point;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ExcelImportTitleMatcherFactoryTest {

    @Test
    void eachSmartMatchSearchesItsOwnRange() throws Exception {
        // an Excel sheet with the title Name on row 2 and again on row 8
        WorkSheet excel = new WorkSheet();
        excel.addCellElement(new DefaultTemplateCellElement(0, 1, "Name"));
        excel.addCellElement(new DefaultTemplateCellElement(0, 7, "Name"));
        List<ColumnRowData<CellElement>> titles = Collections.singletonList(
                new ColumnRowData<CellElement>(0, Collections.<CellElement>singletonList(new DefaultTemplateCellElement(0, 0, "Name"))));

        // two sheets matched at the same time: rows 1 to 4, and rows 6 to 10
        TitleMatcher first = ExcelImportTitleMatcherFactory.createTitleLimitMatcher(range(0, 3));
        // Created after the first and never used; if creating it changed a range the first matcher
        // also reads, the first would search indexes 5 to 9 and report the title at index 7.
        ExcelImportTitleMatcherFactory.createTitleLimitMatcher(range(5, 9));

        // Expects row index 1, the only Name inside indexes 0 to 3; index 7 lies only in the
        // second range.
        assertEquals(1, first.matchReportForLocation(excel, new Point[1], titles, null, ExcelImportDirection.VERTICAL));
    }

    private static ExcelImportAttribute range(int start, int end) {
        ExcelImportAttribute attribute = new ExcelImportAttribute();
        attribute.setSmartMatchRowColumn(new RowColumn(start, end, true));
        return attribute;
    }
}
