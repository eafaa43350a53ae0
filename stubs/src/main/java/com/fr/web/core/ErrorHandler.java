/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The error handler that ErrorHandlerHelper.getErrorHandler() returns.
 */
public class ErrorHandler {

    /**
     * Answers an HTML error page that shows the message.
     */
    public void error(HttpServletRequest req, HttpServletResponse res, String message) throws Exception {
        res.setContentType("text/html;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        writer.write("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Error</title></head>\n"
                + "<body><h3>Error</h3><p class=\"error-message\">" + escape(message) + "</p></body></html>\n");
        writer.flush();
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
