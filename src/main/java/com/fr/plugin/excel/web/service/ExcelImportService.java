/*
 * Receives plugin requests whose op is fr_mark_excel and routes each one to an import action. A
 * request must first have the OnlineWrite function point supported, then name a live report
 * session through cmd; if either fails, the reply is a failed ExcelImportResult. Next, any cell
 * values sent as reportXML are applied to that session's report. Only after that does the action
 * chosen by the request's cmd parameter run.
 */
package com.fr.plugin.excel.web.service;

import com.fr.decision.webservice.v10.login.TokenResource;
import com.fr.json.JSON;
import com.fr.json.JSONArray;
import com.fr.json.JSONFactory;
import com.fr.json.JSONObject;
import com.fr.license.function.VT4FR;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.service.action.CacheExcelAction;
import com.fr.plugin.excel.web.service.action.ClearCacheAction;
import com.fr.plugin.excel.web.service.action.ExcelConfValidateAction;
import com.fr.plugin.excel.web.service.action.ExcelImportAction;
import com.fr.plugin.excel.web.service.action.ExcelSimpleImportAction;
import com.fr.plugin.excel.web.service.action.ExcelSmartAction;
import com.fr.plugin.excel.web.service.action.ExcelSmartBatchAction;
import com.fr.plugin.excel.web.service.action.ExcelTemplateValidateAction;
import com.fr.plugin.excel.web.service.action.GetExcelConfAction;
import com.fr.plugin.excel.web.util.ExcelImportResultHandler;
import com.fr.regist.FunctionPoint;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.Service;
import com.fr.stable.web.RequestCMDReceiver;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.data.WriteCalCell;
import com.fr.web.exception.CellElementNotFoundException;
import com.fr.web.utils.WebUtils;
import com.fr.write.cal.WBAssist;

import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExcelImportService implements Service {

    private static final String OP = "fr_mark_excel";

    /**
     * Receivers are matched by their getCMD name, case-insensitively and in this order. The first
     * match wins, so a later receiver with the same name would never run.
     */
    private final RequestCMDReceiver[] actions = {
            // 导入
            new ExcelImportAction(),
            new ExcelSimpleImportAction(),
            new CacheExcelAction(),
            new GetExcelConfAction(),
            new ExcelConfValidateAction(),
            new ClearCacheAction(),
            new ExcelSmartAction(),
            new ExcelSmartBatchAction(),
            new ExcelTemplateValidateAction()
    };

    @Override
    public String actionOP() {
        return OP;
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, String op, String cmd) throws Exception {
        // When OnlineWrite is unsupported, the failure tip is translated text for the request
        // locale, unlike the key-only session timeout tip below.
        if (!VT4FR.OnlineWrite.isSupport()) {
            Locale locale = WebUtils.getLocale(req);
            ExcelImportResultHandler.getInstance().input(
                    res, ExcelImportResult.failTip(
                            getLocaleVal(VT4FR.OnlineWrite, locale)));
            return;
        }
        // The cmd argument here is the session id, not the action name; the action name is read
        // later from the request's cmd parameter.
        ReportSessionIDInfor infor = SessionPoolManager.getSessionIDInfor(cmd, ReportSessionIDInfor.class);
        if (null == infor) {
            FineLoggerFactory.getLogger().error("mark excel import session not exist");
            // 会话过期
            ExcelImportResultHandler.getInstance()
                    .input(res, ExcelImportResult.failTip("Fine-Plugin_Excel_Session_Timeout"));
            return;
        }
        // Cell values are changed before the action runs, so the action sees the updated report. A
        // cell that is not found is answered with its error, and no action runs.
        if (this.modifyCellElementValue(req, res, infor)) {
            this.dealForActionCMD(req, res, cmd);
        }
    }

    private void dealForActionCMD(HttpServletRequest req, HttpServletResponse res, String cmd) throws Exception {
        // 从req中获取token
        req.setAttribute("fine_auth_token", TokenResource.COOKIE.getToken(req));
        String act = WebUtils.getHTTPRequestParameter(req, "cmd");
        // A cmd parameter that is absent or matches no receiver falls through, and this method
        // writes nothing to the response.
        for (RequestCMDReceiver action : actions) {
            if (action.getCMD().equalsIgnoreCase(act)) {
                action.actionCMD(req, res, cmd);
                return;
            }
        }

    }

    /**
     * Returns true when no reportXML is sent or the change succeeds. Returns false after writing a
     * cell-not-found error itself, so the caller writes nothing more. Other exceptions propagate
     * to the caller.
     */
    private boolean modifyCellElementValue(HttpServletRequest req, HttpServletResponse res, ReportSessionIDInfor infor) throws Exception {
        String xml = WebUtils.getHTTPRequestParameter(req, "reportXML");
        // 在此动态改变单元格元素的值
        if (StringUtils.isNotEmpty(xml)) {
            String parsedStr = WBAssist.parseStrToXml(xml);
            // Locking on the session object keeps concurrent requests that also lock on it from
            // changing its cells at the same time.
            synchronized (infor) {
                try {
                    WriteCalCell write = new WriteCalCell();
                    write.modifyCellElementValue(infor, parsedStr);
                } catch (CellElementNotFoundException e) {
                    PrintWriter pw = WebUtils.createPrintWriter(res);
                    FineLoggerFactory.getLogger().error(e.getMessage(), e.getCellElementLocation(), e);
                    // The error body is a JSON object of the form
                    // {"error":["Fine-Engine_Report_Write_Cell_Not_Found", location]}, which
                    // differs in shape from ExcelImportResult.
                    JSONObject resJSONO = (JSONObject) JSONFactory.createJSON(JSON.OBJECT);
                    JSONArray errorJSONA = JSONArray.create();
                    errorJSONA.put("Fine-Engine_Report_Write_Cell_Not_Found");
                    errorJSONA.put(e.getCellElementLocation());
                    resJSONO.put("error", errorJSONA);
                    pw.write(resJSONO.toString());
                    pw.flush();
                    pw.close();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Joins two translated texts with a double dash, both in the given locale: the generic
     * unregistered-function notice and the function point's own text.
     */
    private String getLocaleVal(FunctionPoint fp, Locale locale) {
        return InterProviderFactory.getProvider()
                .getLocText("Fine-Engine_You_Are_Using_Unregisted_Function", locale) + "——" +
                InterProviderFactory.getProvider().getLocText(fp.getLocaleKey(), locale);
    }
}
