/*
 * Maps bare language locales, and UK English, to a single country locale each; for example, en and
 * en_GB both become en_US. Any other locale is returned unchanged.
 */
package com.fr.plugin.excel.web.bridge.handle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalCompatible {

    private static final Map<Locale, Locale> LOCALE = new HashMap<Locale, Locale>();
    static {
        LOCALE.put(Locale.ENGLISH, Locale.US);
        LOCALE.put(Locale.UK, Locale.US);
        LOCALE.put(Locale.CHINESE, Locale.CHINA);
        LOCALE.put(Locale.JAPANESE, Locale.JAPAN);
        LOCALE.put(Locale.KOREAN, Locale.KOREA);
    }

    public static Locale getLocale(Locale locale) {
        if (LOCALE.containsKey(locale)) {
            return LOCALE.get(locale);
        }
        return locale;
    }
}
