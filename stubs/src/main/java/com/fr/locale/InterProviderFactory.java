/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.locale;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterProviderFactory {

    private static final InterProvider PROVIDER = new InterProvider();

    /** The host's own texts, then the bundles that plug-ins' locale finders give, in the order they were added. */
    static final List<String> BUNDLES = new CopyOnWriteArrayList<>(Collections.singletonList("com/fr/locale/host"));

    /** Called by the plug-in loader with each locale finder's find(). */
    public static void registerBundle(String baseName) {
        if (!BUNDLES.contains(baseName)) {
            BUNDLES.add(baseName);
        }
    }

    public static void removeBundle(String baseName) {
        BUNDLES.remove(baseName);
    }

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
