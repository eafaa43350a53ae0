/*
 * One step in assembling a sheet's import configuration. accept decides from the import strategy
 * whether the step applies, and assembly returns the configuration with this step's changes
 * applied.
 */
package com.fr.plugin.excel.engine.strategy.assembly;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.stable.Filter;

/**
 * 数据组装策略
 */
public interface ExcelImportAssemblyStrategy extends Filter<ExcelImportStrategy>  {
    ExcelImportSheetConf assembly(ExcelImportSheetConf curConf, ExcelImportAttribute attribute, ExcelSmartMatchService service);

    @Override
    boolean accept(ExcelImportStrategy importStrategy);
}
