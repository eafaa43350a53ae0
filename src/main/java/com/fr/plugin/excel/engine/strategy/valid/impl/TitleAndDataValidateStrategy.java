/*
 * Checks the Excel title and data locations one by one. If both pass and a template attribute
 * exists, it then checks them together against the attribute's direction. Each failure stores its
 * web key in its own detail field.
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
 * 标题和数据位置校验
 *
 */
public class TitleAndDataValidateStrategy implements ExcelImportValidateStrategy {

    @Override
    public void validate(ExcelImportSheetConf sheet, ExcelImportAttribute attribute,
                         ExcelImportValidateDetail detail) {
        String title = sheet.getExcelTitle();
        String data = sheet.getExcelData();
        ImportMarkErrorCode titleCode = ExcelMarkValidator.getInstance().validateLocation(title);
        ImportMarkErrorCode dataCode = ExcelMarkValidator.getInstance().validateLocation(data);
        // Both locations are validated before either result is used, so one sheet can report title
        // and data errors together.
        if (titleCode.isError()) {
            detail.setTitle(titleCode.getWebKey());
        }
        if (dataCode.isError()) {
            detail.setData(dataCode.getWebKey());
        }

        // The combined check needs two valid locations and a direction; with a null attribute or
        // any single-location error it is skipped and td stays null.
        if (attribute != null && !titleCode.isError() && !dataCode.isError()) {
            ImportMarkErrorCode tdCode = ExcelMarkValidator.getInstance().validateTitleAndData(title,
                    data, attribute.getDirection());
            if (tdCode.isError()) {
                detail.setTd(tdCode.getWebKey());
            }
        }
    }

    @Override
    public boolean accept(ExcelImportStrategy strategy) {
        return !strategy.isSmartImported();
    }
}
