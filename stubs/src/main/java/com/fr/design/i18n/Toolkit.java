/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.i18n;

import com.fr.locale.InterProviderFactory;

import java.text.MessageFormat;

/** The designer's texts: those of InterProviderFactory.getProvider(). */
public class Toolkit {

    public static String i18nText(String key) {
        return InterProviderFactory.getProvider().getLocText(key);
    }

    /**
     * The arguments fill the text's {0}, {1}... placeholders.
     */
    public static String i18nText(String key, Object... args) {
        String text = i18nText(key);
        if (args == null || args.length == 0) {
            return text;
        }
        return MessageFormat.format(text, args);
    }
}
