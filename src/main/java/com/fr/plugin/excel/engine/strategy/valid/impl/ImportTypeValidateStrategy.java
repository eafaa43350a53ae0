/*
 * Checks the sheet's chosen import type and, when the check reports an error, records the returned
 * web key under the iType field.
 */
package com.fr.plugin.excel.engine.strategy.valid.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.error.ImportMarkErrorCode;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.cal.ExcelMarkValidator;
import com.fr.plugin.excel.engine.strategy.valid.ExcelImportValidateStrategy;
import com.fr.plugin.excel.engine.strategy.valid.result.ExcelImportValidateDetail;

/**
 * 导入类型校验
 *
 */
public class ImportTypeValidateStrategy implements ExcelImportValidateStrategy {

    @Override
    public void validate(ExcelImportSheetConf sheet, ExcelImportAttribute attribute,
                         ExcelImportValidateDetail detail) {
        // The error code carries both an error flag and the key shown on the web page.
        ImportMarkErrorCode errorCode = ExcelMarkValidator.getInstance().validateImportType(sheet.getImportType());
        if (errorCode.isError()) {
            detail.setIType(errorCode.getWebKey());
        }
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        // Skipped when the strategy reports isImportTypeAlone; for any other strategy every
        // imported sheet gets this check.
        return !strategy.isImportTypeAlone();
    }
}
