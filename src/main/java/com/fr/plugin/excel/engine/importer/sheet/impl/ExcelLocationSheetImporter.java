/*
 * Imports by position: every cell of the written sheet takes its value from the Excel cell at the
 * same column and row, through a value importer built for this sheet. Only cells that already
 * exist in the written sheet are visited, so Excel cells at other positions are not imported. Any
 * exception during the import is logged and reported as failure rather than thrown.
 */
package com.fr.plugin.excel.engine.importer.sheet.impl;

import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.engine.importer.cal.ImportCellValueProcessor;
import com.fr.plugin.excel.engine.importer.cal.parse.ImportSheetMarkParser;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.importer.value.CellValueImporter;
import com.fr.plugin.excel.engine.importer.value.CellValueImporterFactory;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;
import com.fr.report.report.WriteECReport;

import java.util.Iterator;

/**
 * @Description 导入逻辑处理: 单元格坐标导入
 */
public class ExcelLocationSheetImporter extends AbstractExcelSheetImporter {

    @Override
    public boolean importExcel2BookBySheet(WriteECReport currentSheet, TemplateReport currentTemplateSheet, ECReport currentExcelSheet, ImportSheetMarkParser markAttr, ExcelRecalculateInfoManager manager, ExcelImportErrorCollector collector) {
        try {
            boolean isShowValue = markAttr.getAttr().isShowValue();
            // The value importer is built once per sheet from a processor holding the sheet and
            // the mark's show-value flag, together with the recalculation manager.
            doImportByLocation(currentSheet, currentExcelSheet, CellValueImporterFactory.create(new ImportCellValueProcessor(currentSheet, isShowValue), manager));
            return true;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return false;
        }
    }

    @Override
    public ImportType type() {
        return null;
    }

    private void doImportByLocation(WriteECReport currentSheet, ECReport currentExcelSheet, CellValueImporter cellValueImporter) {
        Iterator itor = currentSheet.cellIterator();
        while (itor.hasNext()) {
            // Every element the iterator returns is cast to WriteCellElement.
            WriteCellElement wce = (WriteCellElement) itor.next();
            getExcelValueSetToWB(currentExcelSheet, wce, cellValueImporter);
        }
    }

    private void getExcelValueSetToWB(ECReport currentExcelSheet, WriteCellElement wce, CellValueImporter cellValueImporter) {
        // The Excel cell is looked up by the written cell's column and row, in that order, as
        // getCellElement takes column first.
        CellElement excelCE = currentExcelSheet.getCellElement(wce.getColumn(), wce.getRow());
        cellValueImporter.setValue4ExcelImport(wce, excelCE);
    }

}
