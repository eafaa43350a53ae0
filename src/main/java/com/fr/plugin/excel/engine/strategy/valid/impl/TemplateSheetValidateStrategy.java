/*
 * Requires a template sheet name when sheets are matched by hand, storing the error's web key
 * under tempSheet if the name fails the emptiness check.
 */
package com.fr.plugin.excel.engine.strategy.valid.impl;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.error.ImportMarkErrorCode;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.cal.ExcelMarkValidator;
import com.fr.plugin.excel.engine.strategy.valid.ExcelImportValidateStrategy;
import com.fr.plugin.excel.engine.strategy.valid.result.ExcelImportValidateDetail;

/**
 * 模板工作簿校验
 *
 */
public class TemplateSheetValidateStrategy implements ExcelImportValidateStrategy {

    @Override
    public void validate(ExcelImportSheetConf sheet, ExcelImportAttribute attribute,
                         ExcelImportValidateDetail detail) {
        // Reuses the shared validator's emptiness check on the template sheet name.
        ImportMarkErrorCode errorCode = ExcelMarkValidator.getInstance().validateEmpty(sheet.getTemplateSheet());
        if (errorCode.isError()) {
            detail.setTempSheet(errorCode.getWebKey());
        }
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        // Only manual matching needs a chosen template sheet; any other match type skips this
        // check.
        return strategy.getSheetMatchType() == SheetMatchType.ManualMatch;
    }
}
