package com.fr.plugin.excel.web;

import com.fr.plugin.context.StorePurchase;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.stand.host.PluginLoader;
import com.fr.stand.host.ReportServlet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The started plug-in in the server example host, each request through the host's dispatch (ReportServlet at
 * /webroot/decision): the write page's button and scripts, the import page and the fr_mark_excel service.
 */
class ReportServerTest {

    private static PluginLoader plugin;
    private static ReportServlet host;

    @BeforeAll
    static void start() throws Exception {
        plugin = PluginLoader.start();
        host = new ReportServlet(plugin, null);
    }

    @AfterAll
    static void stop() {
        host.destroy();
        plugin.stop();
    }

    @Test
    void theWritePageShowsTheCellsTheButtonAndTheScriptsOfThePurchaseState() throws Exception {
        String page = page(open());
        assertTrue(page.contains("<tr><td>Name</td><td>Department</td><td>Salary</td></tr>"));
        Matcher button = Pattern.compile("onclick=\"FR.MarkExcelImport.markImportExcelData\\('([-0-9a-f]+)'\\)\">"
                + "<img src=\"/webroot/decision/file\\?path=/com/fr/plugin/excel/images/icon_excel.png\" alt=\"\">([^<]*)</button>")
                .matcher(page);
        assertTrue(button.find());
        assertEquals("Excel Import", button.group(2));
        assertTrue(page.contains("FR.MarkExcelImport.initExcelImportButton(this, '" + button.group(1) + "')"));
        assertEquals(Arrays.asList("error-excel.js"), scripts(page));
        try {
            StorePurchase.setPaid(true);
            assertEquals(Arrays.asList("excel.js", "excel.dialog.js"), scripts(page(open())));
        } finally {
            StorePurchase.setPaid(false);
        }
    }

    @Test
    void theImportPageIsFilledForALiveSessionInTheRequestsLocale() throws Exception {
        String id = open();
        String page = serve(request("GET", "/url/report/mark/excel/import", Locale.JAPANESE, "sessionID", id))
                .getContentAsString(UTF_8);
        assertTrue(page.contains("var SESSION_ID = \"" + id + "\";\n    var SERVICE_URL = \"/webroot/decision/view/report\";"));
        assertTrue(page.contains("\"Fine-Plugin_Excel_Web_Choose_File\": \"Excelファイル（.xls、.xlsx）\","));
        assertFalse(page.contains("${"));
        String dead = serve(request("GET", "/plugin/" + plugin.id + "/report/mark/excel/import", Locale.JAPANESE,
                "sessionID", "gone")).getContentAsString(UTF_8);
        assertTrue(dead.contains("<p class=\"error-message\">Reportlet SessionID: &quot;gone&quot; time out.</p>"));
    }

    @Test
    void anUploadReachesTheServiceWhoseLicenceCheckRefusesIt() throws Exception {
        String id = open();
        MockHttpServletRequest upload = request("POST", "/view/report", Locale.CHINA,
                "op", "fr_mark_excel", "cmd", "cache_excel", "sessionID", id);
        ExcelImportFixture.attach(upload, "scores.xlsx", ExcelImportFixture.xlsx());
        assertEquals("{\"success\":false,\"msg\":\"{\\\"tip\\\":\\\"您正在使用未注册的功能——在线填报\\\","
                + "\\\"type\\\":\\\"OnlyTip\\\"}\"}", serve(upload).getContentAsString(UTF_8));
        assertNull(ExcelImportCacheManager.get("ExcelImportFileCache").getCache(id));
    }

    /** A request to the host at /webroot/decision + pathInfo from a browser of that locale. */
    private static MockHttpServletRequest request(String method, String pathInfo, Locale locale, String... params) {
        MockHttpServletRequest req = new MockHttpServletRequest(method, "/webroot/decision" + pathInfo);
        req.setContextPath("/webroot");
        req.setServletPath("/decision");
        req.setPathInfo(pathInfo);
        req.addPreferredLocale(locale);
        for (int i = 0; i < params.length; i += 2) {
            req.addParameter(params[i], params[i + 1]);
        }
        return req;
    }

    private static MockHttpServletResponse serve(MockHttpServletRequest req) throws Exception {
        MockHttpServletResponse res = new MockHttpServletResponse();
        host.service(req, res);
        return res;
    }

    /** Opens the example template as the host's list links it; the session ID of the page it is sent on to. */
    private static String open() throws Exception {
        String url = serve(request("GET", "/view/report", Locale.US, "viewlet", ReportServlet.EXAMPLE)).getRedirectedUrl();
        return url.substring(url.indexOf("sessionID=") + "sessionID=".length());
    }

    private static String page(String sessionID) throws Exception {
        return serve(request("GET", "/view/report", Locale.US, "sessionID", sessionID)).getContentAsString(UTF_8);
    }

    /** The file names of the page's scripts, each of which the host serves. */
    private static List<String> scripts(String page) throws Exception {
        List<String> names = new ArrayList<>();
        Matcher script = Pattern.compile("<script src=\"/webroot/decision/file\\?path=([^\"]+)\"").matcher(page);
        while (script.find()) {
            MockHttpServletResponse file = serve(request("GET", "/file", Locale.US, "path", script.group(1)));
            assertEquals("200 application/javascript;charset=UTF-8", file.getStatus() + " " + file.getContentType());
            names.add(script.group(1).substring(script.group(1).lastIndexOf('/') + 1));
        }
        return names;
    }
}
