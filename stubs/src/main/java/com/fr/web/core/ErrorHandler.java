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
     * Answers the message as plain text.
     */
    public void error(HttpServletRequest req, HttpServletResponse res, String message) throws Exception {
        res.setContentType("text/plain;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        writer.write(message);
        writer.flush();
    }
}
