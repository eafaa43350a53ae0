/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.log;

/**
 * The logger FineLoggerFactory.getLogger() returns: every line goes to standard error. A "{}" in
 * a message is replaced by the argument; without one the argument is appended.
 */
public class FineLogger {

    FineLogger() {
    }

    public void info(String message) {
        print("INFO", message, null);
    }

    public void debug(String message, Object arg) {
        print("DEBUG", format(message, arg), null);
    }

    public void debug(String message, Throwable e) {
        print("DEBUG", message, e);
    }

    public void error(String message) {
        print("ERROR", message, null);
    }

    public void error(String message, Throwable e) {
        print("ERROR", message, e);
    }

    public void error(String message, Object arg, Throwable e) {
        print("ERROR", format(message, arg), e);
    }

    private static String format(String message, Object arg) {
        int at = message == null ? -1 : message.indexOf("{}");
        if (at < 0) {
            return message + " " + arg;
        }
        return message.substring(0, at) + arg + message.substring(at + 2);
    }

    private static synchronized void print(String level, String message, Throwable e) {
        System.err.println("[" + level + "] " + message);
        if (e != null) {
            e.printStackTrace();
        }
    }
}
