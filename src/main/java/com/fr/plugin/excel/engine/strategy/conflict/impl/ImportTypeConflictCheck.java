/*
 * Checks that the import type on a configuration fits the strategy. When the import type is chosen
 * alone, the configuration must carry no import type; otherwise it must carry one.
 */
package com.fr.plugin.excel.engine.strategy.conflict.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.conflict.ExcelImportConflictCheck;

public class ImportTypeConflictCheck implements ExcelImportConflictCheck {
    @Override
    public boolean check(ExcelImportSheetConf conf, ExcelImportStrategy strategy) {
        if (strategy.isImportTypeAlone()) {
            return importTypeIsNull(conf);
        }
        return !importTypeIsNull(conf);
    }

    private boolean importTypeIsNull(ExcelImportSheetConf conf) {
        ImportType type = conf.getImportType();
        // Null and ImportType.NONE count the same, so a configuration set to NONE by
        // ImportTypeDisperseStrategy passes the alone case.
        return type == null || type == ImportType.NONE;
    }
}
