/*
 * Registers the Excel icon image path under the same key that ExcelImportButton gives its
 * superclass; ExcelImportToolBarItem reuses the same path.
 */
package com.fr.plugin.excel.ui;

import com.fr.stable.fun.impl.AbstractIconProvider;

import java.util.HashMap;
import java.util.Map;

public class ExcelImportIconProvider extends AbstractIconProvider {

    public static final String EXCEL_IMAGE = "com-fr-plugin-mark-excel-image";
    public static final String PATH = "/com/fr/plugin/excel/images/icon_excel.png";

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public Map<String, String> map4Icons() {
        // Builds a fresh one-entry map on each call.
        Map<String, String> map4Icons = new HashMap<String, String>();
        map4Icons.put(EXCEL_IMAGE, PATH);
        return map4Icons;
    }
}
