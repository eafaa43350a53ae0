/*
 * Assembly step for template sheet matching. It returns the configuration unchanged and applies to
 * every strategy whose sheet match type is anything other than ManualMatch.
 */
package com.fr.plugin.excel.engine.strategy.assembly.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.strategy.assembly.ExcelImportAssemblyStrategy;

public class TemplateSheetAssemblyStrategy implements ExcelImportAssemblyStrategy {
    @Override
    public ExcelImportSheetConf assembly(ExcelImportSheetConf conf, ExcelImportAttribute attribute, ExcelSmartMatchService smartMatchService) {
        //暂时没有需要装配的属性
        return conf;
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        // This reads getSheetMatchType directly, while the template sheet conflict and disperse
        // steps ask isSheetManualMatch instead.
        return strategy.getSheetMatchType() != SheetMatchType.ManualMatch;
    }
}
