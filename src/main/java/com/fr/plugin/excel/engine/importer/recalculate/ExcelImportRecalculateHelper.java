/*
 * Recalculates imported sheets, then refreshes the display values of cells collected during
 * import. recalculateAfterImport walks the sheet configurations and skips any that were not
 * imported or whose template sheet is not in the workbook. For each remaining sheet it runs the
 * sheet's own recalculation with the parameters. It then recomputes presentation values for the
 * cells the manager's present-cell collector holds under that sheet name. A list of processed
 * names keeps a sheet from being handled twice when several configurations share it.
 */
package com.fr.plugin.excel.engine.importer.recalculate;

import com.fr.data.TableDataSource;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.impl.HeightLightGroupCollector;
import com.fr.plugin.excel.engine.importer.collect.impl.PresentCellCollector;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.core.namespace.SimpleCellValueNameSpace;
import com.fr.report.report.Report;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.CalculatableResWorkSheet;
import com.fr.script.Calculator;
import com.fr.stable.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 导入后的重算
 */
public class ExcelImportRecalculateHelper {
    /**
     * 导入后重算sheet，并重新计算表样
     *
     * @param writeWorkBook 重算的目标数据
     * @param sheetConfList 本次导入涉及到的sheet,即用户前端配置的sheet列表
     * @param parameters    参数
     * @param manager       重算信息收集器
     */
    public static void recalculateAfterImport(WriteWorkBook writeWorkBook, List<ExcelImportSheetConf> sheetConfList, Map<String, Object> parameters, ExcelRecalculateInfoManager manager) {
        List<String> templateList = new ArrayList<String>();
        for (ExcelImportSheetConf conf : sheetConfList) {
            if (!conf.isImported()) {
                // 忽略未导入的sheet
                continue;
            }
            String sheetName = conf.getTemplateSheet();
            WriteECReport writeSheet = ExcelUtils.getReportByName(writeWorkBook, sheetName);
            // Missing sheets and names already in templateList are skipped; the check is a linear
            // scan of that list.
            if (writeSheet == null || templateList.contains(sheetName)) {
                continue;
            }
            // 调用其重算方法，同一sheet只重算一次
            writeSheet.recalculate(null, parameters);

            // 重新计算表样 presentValue
            recalculatePresent(writeWorkBook, writeSheet, manager, sheetName);

            // The name is recorded only after both steps, and only for sheets that were found.
            templateList.add(sheetName);
        }
    }

    private static void recalculateHeightLight(WriteECReport writeSheet, ExcelRecalculateInfoManager manager, String sheetName) {
        if (!(writeSheet instanceof CalculatableResWorkSheet)) {
            // 非可计算的sheet不做处理
            return;
        }
        List list = manager.getCollector(HeightLightGroupCollector.KEY).getByTemplate(sheetName);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (WriteCellElement element : (List<WriteCellElement>) list) {
            element.getHighlightGroup().execute(element, ((CalculatableResWorkSheet) writeSheet).getCalculator());
        }
    }

    private static void recalculatePresent(WriteWorkBook writeWorkBook, WriteECReport writeSheet, ExcelRecalculateInfoManager manager, String sheetName) {
        // The cells come from the present-cell collector, which importers fill when they reset a
        // cell that has a Present; an empty list ends here.
        List list = manager.getCollector(PresentCellCollector.KEY).getByTemplate(sheetName);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // A fresh calculator is used. It resolves cell references through the cell value name
        // space, with the sheet as report context and the whole workbook as table data source.
        Calculator calculator = Calculator.createCalculator();
        calculator.pushNameSpace(SimpleCellValueNameSpace.getInstance());
        // 设置 context
        calculator.setAttribute(Report.KEY, writeSheet);
        calculator.setAttribute(TableDataSource.KEY, writeWorkBook);
        // 重新计算表样值
        for (WriteCellElement element : (List<WriteCellElement>) list) {
            // Cells without a Present are skipped; for the rest the present value is rebuilt from
            // the cell's current value.
            if (element.getPresent() == null) {
                continue;
            }
            element.setPresentValue(element.getPresent().present(element.getValue(), calculator));
        }
    }
}
