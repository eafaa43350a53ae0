/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core;

public class ErrorHandlerHelper {

    private static final ErrorHandler ERROR_HANDLER = new ErrorHandler();

    public static ErrorHandler getErrorHandler() {
        return ERROR_HANDLER;
    }
}
