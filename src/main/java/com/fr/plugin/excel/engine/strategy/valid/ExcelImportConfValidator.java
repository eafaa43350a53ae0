/*
 * Checks one sheet's import settings and reports field-level error keys. Sheets not marked
 * imported return success at once. Otherwise the template sheet's import attribute is looked up in
 * the workbook. The sheet, that attribute and one shared detail object then pass through each
 * registered check whose accept admits the given import strategy. Checks only write error keys
 * into the detail, and the result fails only if at least one key was set.
 */
package com.fr.plugin.excel.engine.strategy.valid;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.valid.impl.ImportTypeValidateStrategy;
import com.fr.plugin.excel.engine.strategy.valid.impl.TemplateSheetValidateStrategy;
import com.fr.plugin.excel.engine.strategy.valid.impl.TitleAndDataValidateStrategy;
import com.fr.plugin.excel.engine.strategy.valid.result.ExcelImportValidateDetail;
import com.fr.plugin.excel.engine.strategy.valid.result.ExcelImportValidateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入配置校验类
 *
 */
public class ExcelImportConfValidator {

    /**
     * Shared by every validator instance and run in insertion order; the shown checks keep no
     * state of their own.
     */
    private static final List<ExcelImportValidateStrategy> VALIDATE_STRATEGIES = new ArrayList<ExcelImportValidateStrategy>();

    static {
        VALIDATE_STRATEGIES.add(new TitleAndDataValidateStrategy());
        VALIDATE_STRATEGIES.add(new TemplateSheetValidateStrategy());
        VALIDATE_STRATEGIES.add(new ImportTypeValidateStrategy());
    }


    /**
     * 校验导入配置，并文本返回结果
     *
     * @param sheet    工作簿
     * @param book     写的工作簿
     * @param strategy 策略
     * @return 校验结果
     */
    public ExcelImportValidateResult validate(ExcelImportSheetConf sheet, WriteWorkBook book,
                                              ExcelImportStrategy strategy) {
        // 1.配置无导入，直接跳过
        ExcelImportValidateResult result = new ExcelImportValidateResult(true, sheet.getExcelSheet());
        if (!sheet.isImported()) {
            return result;
        }

        // 2.校验
        ExcelImportValidateDetail detail = new ExcelImportValidateDetail();
        // May be null; the title/data check then skips its combined title-and-data test.
        ExcelImportAttribute importAttribute = ExcelUtils.getImportAttrByName(book, sheet.getTemplateSheet());
        for (ExcelImportValidateStrategy vs : VALIDATE_STRATEGIES) {
            if (vs.accept(strategy)) {
                vs.validate(sheet, importAttribute, detail);
            }
        }

        // 3.返回校验结果
        if (!detail.isNull()) {
            // Example: an invalid title location sets only the title key, so isNull is false and
            // the sheet fails with that detail as its error.
            result.setSuccess(false);
            result.setError(detail);
        }
        return result;
    }
}
