/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.locale;

public class InterProviderFactory {

    private static final InterProvider PROVIDER = new InterProvider();

    /**
     * Texts for the server (logs, messages).
     */
    public static InterProvider getProvider() {
        return PROVIDER;
    }

    /**
     * Texts for the browser.
     */
    public static InterProvider getFrontProvider() {
        return PROVIDER;
    }
}
