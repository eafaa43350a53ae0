/*
 * Requires the Excel title and data to be blank when the strategy uses smart import, because smart
 * matching fills them in. Otherwise it requires at least one of them to be present.
 */
package com.fr.plugin.excel.engine.strategy.conflict.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.conflict.ExcelImportConflictCheck;
import com.fr.stable.StringUtils;

/**
 * 智能导入有关选项冲突检测器
 */
public class TitleAndDataConflictCheck implements ExcelImportConflictCheck {

    @Override
    public boolean check(ExcelImportSheetConf conf, ExcelImportStrategy strategy) {
        if (strategy.isSmartImported()) {
            return titleAndDataIsEmpty(conf);
        }
        return !titleAndDataIsEmpty(conf);
    }

    private boolean titleAndDataIsEmpty(ExcelImportSheetConf conf) {
        // Both must be empty to count as empty, so a title with no data still satisfies the
        // non-smart case.
        return StringUtils.isEmpty(conf.getExcelTitle()) && StringUtils.isEmpty(conf.getExcelData());
    }
}
