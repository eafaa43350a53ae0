/*
 * Serves the Excel import page over GET without requiring login. It looks up the report session
 * named in the request, and an unknown or expired session gets an error page. Otherwise it fills
 * the page template with the session id, two server URLs and the i18n script text for the
 * normalized locale.
 */
package com.fr.plugin.excel.web.bridge.handle;

import com.fr.data.NetworkHelper;
import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.general.IOUtils;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExcelImportHttpHandler extends BaseHttpHandler {

    private static final String REPORT_PATH = "/view/report";

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    @Override
    public String getPath() {
        return "/report/mark/excel/import";
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public void handle(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        String sessionID = NetworkHelper.getHTTPRequestSessionIDParameter(req);
        ReportSessionIDInfor infor = SessionPoolManager.getSessionIDInfor(sessionID, ReportSessionIDInfor.class);
        if (infor == null) {
            ErrorHandlerHelper.getErrorHandler().error(req, resp, "Reportlet SessionID: \"" + sessionID + "\" time out.");
        } else {
            // LocalCompatible turns, for example, Locale.ENGLISH (en) into en_US, so the file read
            // below is i18n.en_US.js.
            Locale locale = LocalCompatible.getLocale(WebUtils.getLocale(req));
            Map<String, Object> modelMap = new HashMap<String, Object>();
            modelMap.put("sessionId", sessionID);
            // This is the servlet URL plus /view/report, while serverURL below is the bare servlet
            // URL.
            modelMap.put("fineServletURL", NetworkHelper.createServletURL(req) + REPORT_PATH);
            modelMap.put("serverURL", NetworkHelper.createServletURL(req));
            // The script text is embedded into the page, so the template receives it as a string
            // rather than a link.
            modelMap.put("i18nTag", IOUtils.readResourceAsString("/com/fr/plugin/excel/web/js/i18n/i18n." + locale.toString() + ".js"));
            WebUtils.writeOutTemplate("/com/fr/plugin/excel/web/index.html", resp, modelMap);
        }
    }
}
