/*
 * For smart import strategies, clears both the Excel title and data on the given conf. This undoes
 * what TitleAndDataAssemblyStrategy fills in from smart matching.
 */
package com.fr.plugin.excel.engine.strategy.disperse.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.disperse.ExcelImportDisperseStrategy;

public class TitleAndDataDisperseStrategy implements ExcelImportDisperseStrategy {
    @Override
    public ExcelImportSheetConf disperse(ExcelImportSheetConf conf) {
        // The two are cleared as a pair because TitleAndDataConflictCheck counts them as blank
        // only when both are.
        conf.setExcelTitle("");
        conf.setExcelData("");
        return conf;
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        return strategy.isSmartImported();
    }
}
