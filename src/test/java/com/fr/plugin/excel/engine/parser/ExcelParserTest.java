/*
 * Builds a small .xlsx in memory with POI and parses it with ExcelParser, asking only for the
 * sheet named Data. Each checked cell pairs the real value an import would take with the text
 * Excel shows, covering a percent format, a Chinese date format, a [DBNum1] number, a boolean and
 * a merged region.
 */
package com.fr.plugin.excel.engine.parser;

import com.fr.main.TemplateWorkBook;
import com.fr.plugin.excel.base.bean.cell.ExcelTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Reading an uploaded .xlsx into a work book of real and shown values.
 */
class ExcelParserTest {

    @Test
    void readsRealAndShownValuesOfTheAcceptedSheets() throws Exception {
        // The list of sheet names filters the workbook: Other is left out, which the report count
        // of one confirms.
        TemplateWorkBook book = ExcelParser.getInstance().generateWorkBook(xlsx(), Collections.singletonList("Data"));

        assertEquals(1, book.getReportCount());
        assertEquals("Data", book.getReportName(0));
        WorkSheet sheet = (WorkSheet) book.getTemplateReport(0);
        assertCell(sheet, 0, 0, "name", "name");
        // Numbers come back as BigDecimal, so 0.125 compares exactly, while the shown text applies
        // the cell's format.
        assertCell(sheet, 1, 0, new BigDecimal("0.125"), "12.5%");
        // The real value of a date cell is a year/month/day string, not Excel's serial number
        // 45000.
        assertCell(sheet, 2, 0, "2023/3/15", "2023年3月15日");
        // The [DBNum1] format changes only the shown text; the real value stays the number 123.
        assertCell(sheet, 3, 0, new BigDecimal("123"), "一百二十三");
        assertCell(sheet, 4, 0, Boolean.TRUE, Boolean.TRUE);
        // Only A2 was given a value, yet B2 inside the merged A2:B2 region reads the same text.
        assertCell(sheet, 0, 1, "merged", "merged");
        assertCell(sheet, 1, 1, "merged", "merged");
    }

    private static void assertCell(WorkSheet sheet, int col, int row, Object real, Object shown) {
        ExcelTemplateCellElement cell = (ExcelTemplateCellElement) sheet.getCellElement(col, row);
        assertEquals(real, cell.getValue());
        assertEquals(shown, cell.getShowValue());
    }

    /**
     * Sheet "Data": a text, 0.125 as 0.0%, 45000 (15 March 2023) as a Chinese date, 123 as [DBNum1],
     * TRUE, and A2:B2 merged. Sheet "Other" is not asked for.
     */
    private static byte[] xlsx() throws Exception {
        // try-with-resources closes the workbook and the stream after toByteArray has copied the
        // bytes out.
        try (Workbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet("Data");
            Row row = sheet.createRow(0);
            row.createCell(0).setCellValue("name");
            numberCell(workbook, row, 1, 0.125, "0.0%");
            numberCell(workbook, row, 2, 45000, "yyyy\"年\"m\"月\"d\"日\"");
            // [$-804] sets the Chinese locale and [DBNum1] asks for Chinese numerals, so the shown
            // value becomes 一百二十三.
            numberCell(workbook, row, 3, 123, "[DBNum1][$-804]General");
            row.createCell(4).setCellValue(true);
            sheet.createRow(1).createCell(0).setCellValue("merged");
            sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 1));
            // A second sheet, so leaving it out of the result shows that the name filter works.
            workbook.createSheet("Other").createRow(0).createCell(0).setCellValue("other");
            workbook.write(out);
            return out.toByteArray();
        }
    }

    private static void numberCell(Workbook workbook, Row row, int col, double value, String format) {
        CellStyle style = workbook.createCellStyle();
        // A fresh style for each cell, because a CellStyle is shared by every cell it is set on
        // and changing one format would change them all.
        style.setDataFormat(workbook.createDataFormat().getFormat(format));
        row.createCell(col).setCellValue(value);
        row.getCell(col).setCellStyle(style);
    }
}
