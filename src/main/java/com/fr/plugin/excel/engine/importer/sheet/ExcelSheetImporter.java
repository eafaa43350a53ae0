package com.fr.plugin.excel.engine.importer.sheet;

import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.engine.importer.cal.parse.ImportSheetMarkParser;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;
import com.fr.report.report.WriteECReport;

/**
 * @Description 导入逻辑的处理类: 提供创建方法
 */
public interface ExcelSheetImporter {
    /**
     * java 导入逻辑
     *
     * @param currentSheet          需要导入的 sheet
     * @param currentTemplateSheet  模板的 sheet
     * @param currentExcelSheet     excel sheet
     * @param markAttr              sheet 标记解析器
     * @param manager               重算信息收集器
     * @param collector             错误信息收集器
     * @return 是否导入成功
     */
    boolean importExcel2BookBySheet(WriteECReport currentSheet,
                                    TemplateReport currentTemplateSheet,
                                    ECReport currentExcelSheet,
                                    ImportSheetMarkParser markAttr,
                                    ExcelRecalculateInfoManager manager,
                                    ExcelImportErrorCollector collector);

    /**
     * The import mode this importer handles. It may be null, as the location importer returns;
     * nothing here ties it to the keys the factory uses.
     */
    ImportType type();
}
