/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.locale;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The locale provider InterProviderFactory gives: turns a locale key into the text of the first registered
 * bundle that has it (the server's default locale, or the one given), or answers the key itself.
 */
public class InterProvider {

    /** A bundle of a locale falls back to its language and then to the base bundle, never to the JVM's locale. */
    private static final ResourceBundle.Control CONTROL =
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    InterProvider() {
    }

    /**
     * The arguments fill the text's {0}, {1}... placeholders.
     */
    public String getLocText(String key, String... args) {
        String text = getLocText(key, Locale.getDefault());
        return args == null || args.length == 0 ? text : MessageFormat.format(text, (Object[]) args);
    }

    public String getLocText(String key, Locale locale) {
        for (String baseName : InterProviderFactory.BUNDLES) {
            try {
                ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale, InterProvider.class.getClassLoader(), CONTROL);
                if (bundle.containsKey(key)) {
                    return bundle.getString(key);
                }
            } catch (MissingResourceException e) {
                // this base name has no bundle here: try the next
            }
        }
        return key;
    }
}
