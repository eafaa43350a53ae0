/*
 * Checks the plug-in's three template marks, the per-sheet ExcelImportAttribute, the per-cell
 * ExcelCellProperty and the workbook-wide ExcelImportTemplateAttr, as the host's template XML
 * writes and reads them. Each test gets a freshly started PluginLoader and stops it afterwards;
 * the last test shows that once the loader has stopped, a template read no longer keeps the sheet
 * mark.
 */
package com.fr.plugin.excel.base.attr;

import com.fr.main.impl.WorkBook;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.bean.cell.ExcelCellProperty;
import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stand.host.PluginLoader;
import com.fr.stand.host.TemplateXML;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class TemplateMarksTest {

    private PluginLoader plugin;

    @BeforeEach
    void start() throws Exception {
        plugin = PluginLoader.start();
    }

    @AfterEach
    void stop() {
        plugin.stop();
    }

    @Test
    void marksSurviveWritingAndReading() throws Exception {
        // Every field gets a value that differs from a bare mark, so the comparison after reading
        // covers title, data, direction, both import types and the smart-match range.
        ExcelImportAttribute sheetMark = new ExcelImportAttribute();
        sheetMark.setTitle("B2:B4");
        sheetMark.setData("C2:C4");
        sheetMark.setDirection(ExcelImportDirection.HORIZONTAL);
        sheetMark.setImportType(new ImportType[]{ImportType.CLEAN, ImportType.APPEND});
        sheetMark.setSmartMatchOpened(true);
        sheetMark.setSmartMatchRowColumn(new RowColumn(1, 25, false));
        ExcelCellProperty cellMark = new ExcelCellProperty();
        cellMark.setImportValueType(CellValueType.RealValue);
        // Cell (2, 1) carries the cell mark; the same coordinates read it back after the round
        // trip.
        DefaultTemplateCellElement cell = new DefaultTemplateCellElement(2, 1);
        cell.addCellAttr(cellMark);
        WorkSheet sheet = new WorkSheet();
        sheet.addAttributeTarget(sheetMark);
        sheet.addCellElement(cell);
        WorkBook book = new WorkBook();
        book.addReport("Sheet1", sheet);
        book.addAttrMark(new ExcelImportTemplateAttr(true, SheetMatchType.IndexMatch));

        // Written to bytes and parsed again, so both the writer and the reader for each mark take
        // part.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TemplateXML.write(book, out);
        WorkBook read = TemplateXML.read(new ByteArrayInputStream(out.toByteArray()));

        WorkSheet readSheet = (WorkSheet) read.getReport(0);
        // Compares the whole sheet mark, so every field set above has to survive writing and
        // reading for equals to hold.
        assertEquals(sheetMark, readSheet.getAttributeTarget(ExcelImportAttribute.XML_TAG));
        assertEquals(book.getAttrMark(ExcelImportTemplateAttr.XML_TAG), read.getAttrMark(ExcelImportTemplateAttr.XML_TAG));
        ExcelCellProperty readCellMark = (ExcelCellProperty) readSheet.getCellElement(2, 1).getCellAttr(ExcelCellProperty.TAG);
        assertEquals(CellValueType.RealValue, readCellMark.getImportValueType());
    }

    @Test
    void insertingRowAboveTitleMovesBothRangesDown() throws Exception {
        WorkSheet sheet = exampleSheet();
        // Inserting at row 0 pushes everything down one row: going by the expected values, the
        // example sheet's A1:C1 title and A2:C2 data become A2:C2 and A3:C3.
        sheet.insertRow(0);
        ExcelImportAttribute sheetMark = (ExcelImportAttribute) sheet.getAttributeTarget(ExcelImportAttribute.XML_TAG);
        assertEquals("A2:C2", sheetMark.getTitle());
        assertEquals("A3:C3", sheetMark.getData());
    }

    @Test
    void templateReadAfterStopHasNoSheetMark() throws Exception {
        // Stopped before reading, so the sheet mark is no longer kept when the example template is
        // read; @AfterEach then calls stop a second time on the same loader.
        plugin.stop();
        assertNull(exampleSheet().getAttributeTarget(ExcelImportAttribute.XML_TAG));
    }

    private static WorkSheet exampleSheet() throws Exception {
        return (WorkSheet) TemplateXML.read(PluginLoader.class.getResourceAsStream("example-write-report.xml")).getReport(0);
    }
}
