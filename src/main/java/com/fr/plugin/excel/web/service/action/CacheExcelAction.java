/*
 * Handles the upload step of an import. It reads the Excel file from the request, stores the file
 * and a newly built import strategy in per-session caches keyed by session ID, and returns the
 * strategy to the client. When any report of the shown workbook has smart matching turned on, it
 * also queues a pre-read task over the file bytes. Validation and import for the same session read
 * these cache entries back, so this command has to run before them.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategyFactory;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.smart.ExcelSmartPreReadService;
import com.fr.plugin.excel.engine.smart.task.impl.ExcelSmartReadTaskImpl;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.bean.ExcelImportResultMessage;
import com.fr.plugin.excel.web.util.ExcelWebUtils;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.upload.SmartFile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

public class CacheExcelAction extends AbstractSessionIDAction {

    @Override
    public String getCMD() {
        return "cache_excel";
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor sessionIDInfor) throws Exception {
        SmartFile excelFile;
        try {
            excelFile = ExcelWebUtils.getExcelFromReq(req, res);
        } catch (WriteExcelImportException e) {
            // An unreadable upload becomes a failure result here and does not reach the generic
            // exception handling in the base class.
            return ExcelImportResult.fail(ExcelImportResultMessage.error(e.getMessage()));
        }
        // Cached under the session ID so that import_excel can later reparse the same bytes.
        ExcelImportCacheManager.get("ExcelImportFileCache").cache(sessionIDInfor.getSessionID(), excelFile);

        ExcelImportStrategy strategy = createStrategy(sessionIDInfor);
        // The strategy is created first so that the pre-read task gets the same instance that was
        // just cached.
        smartPreRead(sessionIDInfor, excelFile, strategy);

        return ExcelImportResult.successInfo(strategy);
    }

    private void smartPreRead(ReportSessionIDInfor sessionIDInfor, SmartFile excelFile, ExcelImportStrategy strategy) {
        WriteWorkBook workBook2Show = (WriteWorkBook) sessionIDInfor.getWorkBook2Show();
        if (isSmartMatchOpened(workBook2Show)) {
            ExcelSmartReadTaskImpl task = new ExcelSmartReadTaskImpl(sessionIDInfor.getSessionID(),
                    workBook2Show, excelFile.getBytes(), strategy);
            ExcelSmartPreReadService.getInstance().addTask(task);
        }
    }

    private ExcelImportStrategy createStrategy(ReportSessionIDInfor sessionIDInfor) {
        WriteWorkBook workBook2Show = (WriteWorkBook) sessionIDInfor.getWorkBook2Show();
        ExcelImportStrategy strategy = ExcelImportStrategyFactory.create(workBook2Show);
        ExcelImportCacheManager.get("ExcelImportStrategyCache").cache(sessionIDInfor.getSessionID(), strategy);
        return strategy;
    }

    /**
     * Returns true at the first report whose ExcelImportAttribute exists and has smart matching
     * on. A workbook with no reports, or none with the attribute, gives false.
     */
    private boolean isSmartMatchOpened(WriteWorkBook workBook) {
        for (int i = 0; i < workBook.getReportCount(); i++) {
            ExcelImportAttribute attribute = (ExcelImportAttribute) workBook.getWriteReport(i).getAttributeTarget("ExcelImportAttribute");
            if (null != attribute && attribute.isSmartMatchOpened()) {
                return true;
            }
        }
        return false;
    }
}
