/*
 * For strategies that choose the import type alone, resets the configuration's import type to
 * NONE, changing the given conf in place and returning it.
 */
package com.fr.plugin.excel.engine.strategy.disperse.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.disperse.ExcelImportDisperseStrategy;

public class ImportTypeDisperseStrategy implements ExcelImportDisperseStrategy {
    @Override
    public ExcelImportSheetConf disperse(ExcelImportSheetConf conf) {
        // ImportTypeConflictCheck treats NONE the same as null, as unset.
        conf.setImportType(ImportType.NONE);
        return conf;
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        return strategy.isImportTypeAlone();
    }
}
