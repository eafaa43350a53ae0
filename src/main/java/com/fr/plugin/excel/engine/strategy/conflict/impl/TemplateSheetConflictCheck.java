/*
 * Requires a template sheet name on the configuration when the strategy matches sheets manually,
 * and requires it to be empty otherwise.
 */
package com.fr.plugin.excel.engine.strategy.conflict.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.conflict.ExcelImportConflictCheck;
import com.fr.stable.StringUtils;

public class TemplateSheetConflictCheck implements ExcelImportConflictCheck {
    @Override
    public boolean check(ExcelImportSheetConf conf, ExcelImportStrategy strategy) {
        if (strategy.isSheetManualMatch()) {
            return StringUtils.isNotEmpty(conf.getTemplateSheet());
        }
        // This is the state TemplateSheetDisperseStrategy leaves behind, since it blanks the
        // template sheet whenever matching is not manual.
        return StringUtils.isEmpty(conf.getTemplateSheet());
    }
}
