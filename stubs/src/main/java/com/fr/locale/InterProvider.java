/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.locale;

import java.util.Locale;

/**
 * The locale provider InterProviderFactory gives: turns a locale key into text.
 * The stand-in has no texts yet, so every key stands for itself.
 */
public class InterProvider {

    InterProvider() {
    }

    public String getLocText(String key, String... args) {
        return key;
    }

    public String getLocText(String key, Locale locale) {
        return key;
    }
}
