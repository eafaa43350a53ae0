/*
 * Tells the report web page which scripts to load. While the current plugin context is available
 * it lists the two import scripts; otherwise it lists a single error script in their place.
 */
package com.fr.plugin.excel.web;

import com.fr.plugin.context.PluginContexts;
import com.fr.stable.fun.impl.AbstractJavaScriptFileHandler;

public class ExcelImportJSFileHandler extends AbstractJavaScriptFileHandler {
    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public String[] pathsForFiles() {
        return PluginContexts.currentContext().isAvailable() ? new String[]{
                "/com/fr/plugin/excel/web/js/excel.js",
                "/com/fr/plugin/excel/web/js/excel.dialog.js"
        } : new String[]{
                "/com/fr/plugin/excel/web/js/error-excel.js"
        };
    }

}
