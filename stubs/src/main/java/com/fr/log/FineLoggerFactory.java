/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.log;

public class FineLoggerFactory {

    private static final FineLogger LOGGER = new FineLogger();

    public static FineLogger getLogger() {
        return LOGGER;
    }
}
