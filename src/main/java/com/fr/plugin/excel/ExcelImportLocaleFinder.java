/*
 * Tells the platform which resource path holds this plugin's localized text; find() returns that
 * fixed path.
 */
package com.fr.plugin.excel;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

public class ExcelImportLocaleFinder extends AbstractLocaleFinder {

    public ExcelImportLocaleFinder() {
    }

    @Override
    public String find() {
        return "com/fr/plugin/locale/excelimport";
    }

    @Override
    public int currentAPILevel() {
        return 1;
    }
}
