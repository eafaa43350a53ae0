/*
 * Blanks the template sheet name whenever the strategy does not match sheets manually, changing
 * the given conf in place and returning it.
 */
package com.fr.plugin.excel.engine.strategy.disperse.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.disperse.ExcelImportDisperseStrategy;

public class TemplateSheetDisperseStrategy implements ExcelImportDisperseStrategy {
    @Override
    public ExcelImportSheetConf disperse(ExcelImportSheetConf conf) {
        conf.setTemplateSheet("");
        return conf;
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        // Strategies that match sheets manually keep their template sheet untouched.
        return !strategy.isSheetManualMatch();
    }
}
