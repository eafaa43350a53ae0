/*
 * Fills in the Excel title and data of a sheet configuration for strategies that report smart
 * import. It does this by running smart matching between the configuration's template sheet and
 * its Excel sheet. Only a full match is accepted, and any other match type stops assembly with an
 * exception.
 */
package com.fr.plugin.excel.engine.strategy.assembly.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.error.ExcelSmartMatchException;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.smart.SmartMatchType;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.plugin.excel.engine.strategy.assembly.ExcelImportAssemblyStrategy;

public class TitleAndDataAssemblyStrategy implements ExcelImportAssemblyStrategy {
    @Override
    public ExcelImportSheetConf assembly(ExcelImportSheetConf conf, ExcelImportAttribute attribute, ExcelSmartMatchService smartMatchService) {
        // The template sheet and Excel sheet must already be set on conf, because the marker
        // passed to smart matching is built from them.
        ExcelSmartResult smartResult = smartMatchService.smartMatch(SheetMarker.create(conf.getTemplateSheet(), conf.getExcelSheet()));
        SmartMatchType type = smartResult.getMatchType();
        // Title and data are copied only for ALLMatch, so a partial result never leaves conf half
        // filled.
        if (type == SmartMatchType.ALLMatch) {
            conf.setExcelTitle(smartResult.getTitle());
            conf.setExcelData(smartResult.getData());
            return conf;
        } else {
            // The exception is built from the failing match type and the configuration's Excel
            // sheet.
            throw new ExcelSmartMatchException(type, conf.getExcelSheet());
        }
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        return strategy.isSmartImported();
    }
}
