/*
 * Runs the simple_import command, which skips the client's sheet configuration. It takes the
 * parsed workbook from the smart pre-read result for this session and derives sheet confs from it
 * with the cached strategy. It then assembles those confs and passes both the workbook and the
 * confs to the shared import in ExcelImportAction.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.base.web.facotry.ExcelImportSheetConfFactory;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.smart.ExcelSmartPreReadHelper;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ExcelSimpleImportAction extends ExcelImportAction {
    private static final String CMD = "simple_import";

    @Override
    public String getCMD() {
        return CMD;
    }

    @Override
    protected ExcelImportResult importExcel2Book(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
        String sessionID = sessionIDInfor.getSessionID();
        WriteWorkBook workBook = (WriteWorkBook) sessionIDInfor.getWorkBook2Show();
        TemplateWorkBook excelWorkBook = ExcelSmartPreReadHelper.getReadResult(sessionID, workBook).getExcelData();
        ExcelImportStrategy strategy = ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(sessionID);
        List<ExcelImportSheetConf> excelImportSheetConfList = ExcelImportSheetConfFactory.createImportConf(workBook, excelWorkBook, strategy);
        excelImportSheetConfList = assemblyImportConf(excelImportSheetConfList, sessionIDInfor);

        return importExcel2Book(sessionIDInfor, excelWorkBook, excelImportSheetConfList);
    }
}
