/* Stand-in for the host: the report server of the server example host (not a host class). */
package com.fr.stand.host;

import com.fr.data.NetworkHelper;
import com.fr.decision.fun.HttpHandler;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.design.fun.impl.AbstractToolbarItem;
import com.fr.main.impl.WorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.report.WriteECReport;
import com.fr.report.web.button.write.AbstractUniqueToolBarButton;
import com.fr.stable.fun.Service;
import com.fr.stable.fun.impl.AbstractJavaScriptFileHandler;
import com.fr.stable.web.Repository;
import com.fr.stable.web.ServletContext;
import com.fr.web.core.ErrorHandlerHelper;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The report server of {@link ServerHost}: one servlet (at /webroot/decision/*) that runs the started plug-in.
 * <ul>
 * <li>{@code /view/report?viewlet=<template>} opens a new report session of the template in write mode and
 * redirects to {@code /view/report?sessionID=<id>}, the session's page: its cells as HTML tables, a tool bar with
 * the buttons of the registered tool bar items (label, icon, the scripts of initAction and clickAction), a
 * {@code <script>} for each path the registered JS file handlers list now, and an {@code FR} object holding the
 * servlet URL and the session ID. A dead session gets the error page.</li>
 * <li>{@code /view/report?op=<op>&sessionID=<id>}: the service registered for op, as
 * {@code process(req, res, op, sessionID)}.</li>
 * <li>{@code /plugin/<plug-in id><path>} and {@code /url<alias path>}: the plug-in's HTTP handlers at their paths
 * and URL aliases (the stand-in has no login, so public or not makes no difference).</li>
 * <li>{@code /file?path=<class path>}: the plug-in's class-path resources (under /com/fr/plugin/).</li>
 * <li>anything else: the list of templates, the *.xml files ({@link TemplateXML}) of the template folder, or the
 * example template when there is no folder.</li>
 * </ul>
 * When the server stops the servlet, the host's servlet-stop listeners are told ({@link ServletContext}).
 */
public class ReportServlet extends HttpServlet {

    public static final String EXAMPLE = "example-write-report.xml";
    private static final String PLUGIN_RESOURCES = "/com/fr/plugin/";

    private final PluginLoader plugin;
    private final File templates;

    /** Templates come from the folder, or only the example template when it is null. */
    public ReportServlet(PluginLoader plugin, File templates) {
        this.plugin = plugin;
        this.templates = templates;
    }

    /** The server stops the servlet: the host's servlet-stop listeners are told. */
    @Override
    public void destroy() {
        ServletContext.fireServletStop();
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String path = req.getPathInfo() == null ? "/" : req.getPathInfo();
        try {
            if ("/view/report".equals(path)) {
                report(req, res);
            } else if ("/file".equals(path)) {
                resource(req.getParameter("path"), res);
            } else if (path.startsWith("/plugin/" + plugin.id + "/")) {
                handle(path.substring(("/plugin/" + plugin.id).length()), req, res);
            } else if (path.startsWith("/url/")) {
                handle(alias(path.substring("/url".length())), req, res);
            } else {
                templateList(req, res);
            }
        } catch (IOException | ServletException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    private void report(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String op = req.getParameter("op");
        String sessionID = NetworkHelper.getHTTPRequestSessionIDParameter(req);
        String viewlet = req.getParameter("viewlet");
        if (op != null) {
            Service service = plugin.services.get(op);
            if (service == null) {
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            } else {
                service.process(req, res, op, sessionID);
            }
        } else if (viewlet != null) {
            WorkBook template = template(viewlet);
            if (template == null) {
                ErrorHandlerHelper.getErrorHandler().error(req, res, "Template \"" + viewlet + "\" does not exist.");
                return;
            }
            ReportSessionIDInfor infor = new ReportSessionIDInfor(UUID.randomUUID().toString(), viewlet, template);
            SessionPoolManager.addSessionIDInfor(infor);
            res.sendRedirect(NetworkHelper.createServletURL(req) + "/view/report?sessionID=" + infor.getSessionID());
        } else {
            ReportSessionIDInfor infor = SessionPoolManager.getSessionIDInfor(sessionID, ReportSessionIDInfor.class);
            if (infor == null) {
                ErrorHandlerHelper.getErrorHandler().error(req, res, "Reportlet SessionID: \"" + sessionID + "\" time out.");
            } else {
                writePage(infor, req, res);
            }
        }
    }

    private List<String> templateNames() {
        if (templates == null) {
            return Collections.singletonList(EXAMPLE);
        }
        String[] names = templates.list((folder, name) -> name.endsWith(".xml"));
        List<String> list = names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    /** The template of that name, or null. */
    private WorkBook template(String name) throws IOException {
        if (!templateNames().contains(name)) {
            return null;
        }
        if (templates == null) {
            try (InputStream in = ReportServlet.class.getResourceAsStream(EXAMPLE)) {
                return TemplateXML.read(in);
            }
        }
        return TemplateXML.load(new File(templates, name));
    }

    private String alias(String aliasPath) {
        for (URLAlias alias : plugin.urlAliases) {
            if (alias.getAliasPath().equals(aliasPath)) {
                return alias.getTargetPath();
            }
        }
        return null;
    }

    private void handle(String path, HttpServletRequest req, HttpServletResponse res) throws Exception {
        HttpHandler handler = path == null ? null : plugin.httpHandlers.get(path);
        if (handler == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else if (!handler.getMethod().name().equals(req.getMethod())) {
            res.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
        } else {
            handler.handle(req, res);
        }
    }

    private void resource(String path, HttpServletResponse res) throws IOException {
        InputStream in = path == null || !path.startsWith(PLUGIN_RESOURCES) ? null
                : ReportServlet.class.getResourceAsStream(path);
        if (in == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        String type = path.substring(path.lastIndexOf('.') + 1);
        res.setContentType("js".equals(type) ? "application/javascript;charset=UTF-8"
                : "png".equals(type) ? "image/png" : "svg".equals(type) ? "image/svg+xml"
                : "html".equals(type) ? "text/html;charset=UTF-8" : "application/octet-stream");
        try (InputStream input = in) {
            OutputStream out = res.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void templateList(HttpServletRequest req, HttpServletResponse res) throws Exception {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Reports</title>"
                + "</head>\n<body>\n<h3>Reports</h3>\n<ul>\n");
        for (String name : templateNames()) {
            String url = NetworkHelper.createServletURL(req) + "/view/report?viewlet=" + URLEncoder.encode(name, "UTF-8");
            html.append("<li><a href=\"").append(escape(url)).append("\">").append(escape(name)).append("</a></li>\n");
        }
        write(res, html.append("</ul>\n</body></html>\n"));
    }

    private void writePage(ReportSessionIDInfor infor, HttpServletRequest req, HttpServletResponse res) throws Exception {
        String servletURL = NetworkHelper.createServletURL(req);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html lang=\"")
                .append(escape(req.getLocale().toLanguageTag())).append("\">\n<head>\n<meta charset=\"UTF-8\">\n<title>")
                .append(escape(infor.getRelativePath())).append("</title>\n<style>body{font-family:sans-serif;margin:0}")
                .append(".toolbar{padding:4px 8px;background:#eef1f5;border-bottom:1px solid #ccd}")
                .append(".toolbar button img{vertical-align:middle;margin-right:4px}h3{margin:12px 8px 4px}")
                .append("table{border-collapse:collapse;margin:0 8px}")
                .append("td{border:1px solid #ccd;min-width:90px;height:22px;padding:0 4px}</style>\n")
                .append("<script>var FR = {servletURL: \"").append(script(servletURL)).append("\", sessionID: \"")
                .append(script(infor.getSessionID())).append("\"};</script>\n");
        for (AbstractJavaScriptFileHandler handler : plugin.jsFileHandlers) {
            for (String path : handler.pathsForFiles()) {
                html.append("<script src=\"").append(escape(resourceURL(servletURL, path))).append("\"></script>\n");
            }
        }
        html.append("</head>\n<body>\n<div class=\"toolbar\">");
        Repository repo = new Repository();
        List<AbstractUniqueToolBarButton> buttons = toolbarButtons();
        for (int i = 0; i < buttons.size(); i++) {
            AbstractUniqueToolBarButton button = buttons.get(i);
            html.append("<button type=\"button\" id=\"toolbar-button-").append(i).append("\" onclick=\"")
                    .append(escape(button.getClickScript(repo))).append("\">");
            String icon = plugin.icons.get(button.getIconName());
            if (icon != null) {
                html.append("<img src=\"").append(escape(resourceURL(servletURL, icon))).append("\" alt=\"\">");
            }
            html.append(escape(button.getText())).append("</button>");
        }
        html.append("</div>\n");
        WriteWorkBook book = infor.getWorkBook2Show();
        for (int i = 0; i < book.getReportCount(); i++) {
            html.append("<h3>").append(escape(book.getReportName(i))).append("</h3>\n<table>\n");
            writeCells(book.getWriteReport(i), html);
            html.append("</table>\n");
        }
        html.append("<script>\n");
        for (int i = 0; i < buttons.size(); i++) {
            html.append("(function () {").append(buttons.get(i).getInitScript(repo).replace("</", "<\\/"))
                    .append("}).call(document.getElementById(\"toolbar-button-").append(i).append("\"));\n");
        }
        write(res, html.append("</script>\n</body>\n</html>\n"));
    }

    /** The cells of the rows and columns that are not hidden (an import hides the lines it deletes). */
    private static void writeCells(WriteECReport report, StringBuilder html) {
        for (int row = 0; row < report.getRowCount(); row++) {
            if (!report.getRowHeight(row).more_than_zero()) {
                continue;
            }
            html.append("<tr>");
            for (int column = 0; column < report.getColumnCount(); column++) {
                if (report.getColumnWidth(column).more_than_zero()) {
                    WriteCellElement cell = report.getWriteCellElement(column, row);
                    Object value = cell == null ? null : cell.getValue();
                    html.append("<td>").append(value == null ? "" : escape(String.valueOf(value))).append("</td>");
                }
            }
            html.append("</tr>\n");
        }
    }

    /** A new widget of each registered tool bar item that is a tool bar button. */
    private List<AbstractUniqueToolBarButton> toolbarButtons() throws ReflectiveOperationException {
        List<AbstractUniqueToolBarButton> buttons = new ArrayList<>();
        for (AbstractToolbarItem item : plugin.toolbarItems) {
            Object widget = item.classForWidget().getDeclaredConstructor().newInstance();
            if (widget instanceof AbstractUniqueToolBarButton) {
                buttons.add((AbstractUniqueToolBarButton) widget);
            }
        }
        return buttons;
    }

    /** The URL of a class-path resource (its path is left readable: a script finds its neighbours by it). */
    private static String resourceURL(String servletURL, String path) {
        return servletURL + "/file?path=" + path;
    }

    private static void write(HttpServletResponse res, StringBuilder html) throws IOException {
        res.setContentType("text/html;charset=UTF-8");
        res.getWriter().write(html.toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Text for inside a script element's string literal. */
    private static String script(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("</", "<\\/");
    }
}
