/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.intelligence;

/**
 * An unchecked exception whose message is a locale key.
 */
public class IntelligenceLocalizedException extends RuntimeException {

    private final String localeKey;

    public IntelligenceLocalizedException(String localeKey) {
        super(localeKey);
        this.localeKey = localeKey;
    }

    public String getLocaleKey() {
        return localeKey;
    }
}
