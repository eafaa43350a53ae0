/*
 * Fills in the import type of a sheet configuration from the import attribute. It applies only to
 * strategies that report the import type as chosen alone.
 */
package com.fr.plugin.excel.engine.strategy.assembly.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.strategy.assembly.ExcelImportAssemblyStrategy;

public class ImportTypeAssemblyStrategy implements ExcelImportAssemblyStrategy {
    @Override
    public ExcelImportSheetConf assembly(ExcelImportSheetConf conf, ExcelImportAttribute attribute, ExcelSmartMatchService smartMatchService) {
        // Only the first entry of the attribute's import type array is used, so that array must
        // hold at least one entry.
        conf.setImportType(attribute.getImportType()[0]);
        return conf;
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        return strategy.isImportTypeAlone();
    }
}
