/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.i18n;

import java.text.MessageFormat;

public class Toolkit {

    public static String i18nText(String key) {
        return text(key);
    }

    /**
     * The arguments fill the text's {0}, {1}... placeholders.
     */
    public static String i18nText(String key, Object... args) {
        String text = text(key);
        if (args == null || args.length == 0) {
            return text;
        }
        return MessageFormat.format(text, args);
    }

    /**
     * No bundle is read yet: the text of a key is the key itself.
     */
    private static String text(String key) {
        return key;
    }
}
