/*
 * Contract for one step that clears fields of a sheet configuration, applied only when accept
 * returns true for the strategy.
 */
package com.fr.plugin.excel.engine.strategy.disperse;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;

public interface ExcelImportDisperseStrategy {
    ExcelImportSheetConf disperse(ExcelImportSheetConf conf);

    boolean accept(ExcelImportStrategy strategy);
}
