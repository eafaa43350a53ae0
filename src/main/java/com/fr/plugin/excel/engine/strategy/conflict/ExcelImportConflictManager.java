/*
 * Runs a shared, fixed list of conflict checks over a sheet configuration and an import strategy,
 * passing only if all of them agree. Checks run in the order they are registered, and the run
 * stops at the first one that fails.
 */
package com.fr.plugin.excel.engine.strategy.conflict;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.conflict.impl.ImportTypeConflictCheck;
import com.fr.plugin.excel.engine.strategy.conflict.impl.TemplateSheetConflictCheck;
import com.fr.plugin.excel.engine.strategy.conflict.impl.TitleAndDataConflictCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入配置和导入策略冲突检测管理器
 */
public class ExcelImportConflictManager {
    /**
     * Filled once in the static initializer and shared by every manager instance.
     */
    private static final List<ExcelImportConflictCheck> CHECKS = new ArrayList<>();

    static {
        CHECKS.add(new TitleAndDataConflictCheck());
        CHECKS.add(new TemplateSheetConflictCheck());
        CHECKS.add(new ImportTypeConflictCheck());
    }

    /**
     * With the three checks registered, a failing title and data check returns false before the
     * other two are asked.
     */
    public boolean check(ExcelImportSheetConf conf, ExcelImportStrategy strategy) {
        for (ExcelImportConflictCheck check : CHECKS) {
            if (!check.check(conf, strategy)) {
                return false;
            }
        }
        return true;
    }
}
