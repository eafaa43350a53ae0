/*
 * Base for the plugin's session-bound commands. actionCMD looks up the report session for the
 * given ID, passes it to the subclass's action, and in a finally block always hands the final
 * result to ExcelImportResultHandler. A missing session, a returned result and a thrown exception
 * all reach that same block, so subclasses only build results and never write the response
 * themselves.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.util.ExcelImportResultHandler;
import com.fr.restriction.MemoryAlarmException;
import com.fr.stable.web.RequestCMDReceiver;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSessionIDAction implements RequestCMDReceiver {

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {

    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        ExcelImportResult result = null;
        try {
            ReportSessionIDInfor sessionIDInfor = SessionPoolManager.getSessionIDInfor(sessionID, ReportSessionIDInfor.class);
            if (sessionIDInfor == null) {
                result = ExcelImportResult.failTip("Fine-Plugin_Excel_Session_Timeout");
                // Returning here still runs the finally block, so the timeout tip is written like
                // any other result.
                return;
            }
            result = action(req, res, sessionIDInfor);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            // The exception is logged with its stack trace and turned into a failure result, so it
            // never reaches the servlet container.
            result = createResultByException(e);
        } finally {
            ExcelImportResultHandler.getInstance().input(res, result);
        }
    }

    /**
     * Known exception types are reported with their own message, all others with a generic tip.
     */
    private ExcelImportResult createResultByException(Exception e) {
        if (e instanceof WriteExcelImportException || e instanceof MemoryAlarmException || e instanceof SecurityException) {
            return ExcelImportResult.fail(e);
        }
        return ExcelImportResult.failTip("Fine-Plugin_Excel_Import_Error");
    }

    /**
     * Subclasses return the result to send; anything they throw is caught by actionCMD and mapped
     * by createResultByException.
     */
    protected abstract ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor sessionIDInfor) throws Exception;
}
