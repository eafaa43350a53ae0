/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

public class TemplateUtils {

    /** The stand-in leaves the text as it is. */
    public static String i18nTpl(String text) {
        return text;
    }
}
