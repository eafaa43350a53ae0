/*
 * Singleton entry point that fills a running report's writable workbook with data from an imported
 * Excel workbook, one sheet setting at a time. The public method takes the target workbook, its
 * template definition, the context book and the execution parameters from the session. It then
 * runs the per-sheet import, followed by recalculation and size adjustment. A new
 * ExcelRecalculateInfoManager is created for each call and shared by both phases, so the import's
 * records drive the later recalculation. The caller's error collector is switched to each sheet
 * before that sheet is processed.
 */
package com.fr.plugin.excel.engine.importer;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.cal.parse.ImportSheetMarkParser;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.importer.recalculate.ExcelImportModifySizeHelper;
import com.fr.plugin.excel.engine.importer.recalculate.ExcelImportRecalculateHelper;
import com.fr.plugin.excel.engine.importer.sheet.ExcelSheetImporterFactory;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.record.analyzer.Metrics;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;
import com.fr.report.report.WriteECReport;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * excel填报的单例方式,对外提供填报操作，外部只要依赖于该外观类即可实现excel填报
 */
@EnableMetrics
public class ExcelImporter {

    /**
     * Created eagerly. The class holds no per-call fields, so one instance serves every call.
     */
    private static final ExcelImporter INSTANCE = new ExcelImporter();

    public static ExcelImporter getInstance() {
        return INSTANCE;
    }

    /**
     * 按照导入设置导入数据，对设计器中的模板进行填充
     *
     * @param info          报表运行时对象
     * @param excelData     excel的数据来源
     * @param importConfs   导入设置以sheet为单位
     * @param errorCollector 错误收集器
     */
    @Focus(id = "com.fr.plugin.mark.excel.import", text = "Fine-Plugin_Mark_Excel_Import", source = Original.PLUGIN)
    public void importExcel2Book(ReportSessionIDInfor info, TemplateWorkBook excelData,
                                 List<ExcelImportSheetConf> importConfs, ExcelImportErrorCollector errorCollector) {

        // The cast assumes the session shows a write-mode workbook. Any other kind throws
        // ClassCastException here.
        WriteWorkBook toBook = (WriteWorkBook) info.getWorkBook2Show();
        TemplateWorkBook currBook = info.getWorkBookDefine();
        FineBook contextBook = info.getContextBook();
        Map<String, Object> parameters = info.getParameterMap4Execute();
        // A new manager for each call, so recalculation data from one import never carries into
        // another.
        ExcelRecalculateInfoManager infoManager = new ExcelRecalculateInfoManager();
        // The order matters: afterImport reads the infoManager that the sheet imports filled.
        importExcel2Book(toBook, currBook, excelData, importConfs, infoManager, errorCollector);
        afterImport(toBook, contextBook, importConfs, infoManager, parameters);
    }

    @Metrics
    private void importExcel2Book(WriteWorkBook tarBook, TemplateWorkBook tarDefineBook, TemplateWorkBook excelData,
                                  List<ExcelImportSheetConf> importConfs, ExcelRecalculateInfoManager infoManager, ExcelImportErrorCollector errorCollector) {
        // If either workbook is null, nothing is imported and no error is collected.
        if (excelData == null || tarBook == null) {
            return;
        }

        // Runs once before the loop, so every sheet import finds the target workbook's table data
        // in excelData under the same names.
        putTableData(tarBook, excelData);

        // importConfs must not be null. An empty list imports nothing, but afterImport still runs.
        for (ExcelImportSheetConf importConf : importConfs) {
            // Sheets not marked for import are skipped without any log line or error.
            if (!importConf.isImported()) {
                continue;
            }
            String tarSheet = importConf.getTemplateSheet();
            String sourceSheet = importConf.getExcelSheet();
            // Logs the target sheet, the source sheet and the localized import type. getImportType
            // must be non-null here, or this line throws.
            FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Import_Sheet_Start", new String[]{
                    tarSheet,
                    sourceSheet,
                    InterProviderFactory.getProvider().getLocText(importConf.getImportType().getLocalKey()
                    )
            }));
            // Both trackers are switched before any lookup, so an error for a missing sheet is
            // recorded under this sheet pair.
            infoManager.switchSheet(tarSheet, sourceSheet);
            errorCollector.switchSheet(tarSheet, sourceSheet);
            WriteECReport tarSheetReport = ExcelUtils.getReportByName(tarBook, tarSheet);
            // Only the target report and the source sheet are null-checked below. This template
            // definition report is passed on as returned.
            TemplateReport tarDefineReport = ExcelUtils.getReportByName(tarDefineBook, tarSheet);
            ECReport sourceTable = (ECReport)ExcelUtils.getReportByName(excelData, sourceSheet);
            // A missing target or source sheet records SheetNotExist and moves on, so one bad pair
            // does not stop the other sheets.
            if (reportNotExits(tarSheetReport, sourceTable)) {
                errorCollector.collectFrontError(ExcelImportingErrorCode.SheetNotExist);
                continue;
            }
            // Reads the sheet's import attribute by its key and passes it to the parser as is,
            // without a null check.
            ExcelImportAttribute attribute = (ExcelImportAttribute) tarSheetReport.getAttributeTarget("ExcelImportAttribute");
            ImportSheetMarkParser parser = new ImportSheetMarkParser(tarSheetReport, tarDefineReport, sourceTable, attribute, importConf);
            // The import type chooses the sheet importer. The success flag only feeds the end log
            // below.
            boolean success = ExcelSheetImporterFactory.create(importConf.getImportType()).importExcel2BookBySheet(
                    tarSheetReport, tarDefineReport, sourceTable, parser, infoManager, errorCollector);

            FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Import_Sheet_End", new String[]{
                    sourceSheet,
                    tarSheet,
                    String.valueOf(success)}));
        }
    }

    @Metrics
    private void afterImport(WriteWorkBook toBook, FineBook contextBook, List<ExcelImportSheetConf> importConfs,
                             ExcelRecalculateInfoManager infoManager, Map<String, Object> parameters) {
        // Recalculation comes first, then resizing against the context book. Both run even when
        // every sheet was skipped.
        ExcelImportRecalculateHelper.recalculateAfterImport(toBook, importConfs, parameters, infoManager);
        ExcelImportModifySizeHelper.modifySizeAfterImport(toBook, contextBook);
    }

    /**
     * True when either the target sheet or the source sheet was not found by name.
     */
    private boolean reportNotExits(WriteECReport tarSheetReport, ECReport sourceTable) {
        return tarSheetReport == null || sourceTable == null;
    }

    /**
     * Walks the target workbook's table data names, casting each raw iterator element to String,
     * and registers each data set under the same name in the Excel workbook.
     */
    private void putTableData(WriteWorkBook toBook, TemplateWorkBook excelData) {
        Iterator iterator = toBook.getTableDataNameIterator();
        while (iterator.hasNext()) {
            String tableDataName = (String) iterator.next();
            excelData.putTableData(tableDataName, toBook.getTableData(tableDataName));
        }
    }
}
