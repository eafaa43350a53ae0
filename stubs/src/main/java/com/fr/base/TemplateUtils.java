/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

import com.fr.locale.InterProviderFactory;

public class TemplateUtils {

    /** The text for a page template: the plug-in gives a locale key, which becomes its text. */
    public static String i18nTpl(String text) {
        return InterProviderFactory.getProvider().getLocText(text);
    }
}
