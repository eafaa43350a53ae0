/*
 * Contract for one rule that tests whether a sheet configuration agrees with an import strategy,
 * where true means no conflict.
 */
package com.fr.plugin.excel.engine.strategy.conflict;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;

/**
 * 冲突检测器
 */
public interface ExcelImportConflictCheck {
    boolean check(ExcelImportSheetConf conf, ExcelImportStrategy strategy);
}
