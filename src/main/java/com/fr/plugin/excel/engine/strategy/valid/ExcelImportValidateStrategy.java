package com.fr.plugin.excel.engine.strategy.valid;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.valid.result.ExcelImportValidateDetail;
import com.fr.stable.Filter;

/**
 * 校验策略
 *
 */
public interface ExcelImportValidateStrategy extends Filter<ExcelImportStrategy> {

    /**
     * 校验
     *
     * @param sheet     工作簿
     * @param attribute 模板属性
     * @param detail    校验结果
     */
    void validate(ExcelImportSheetConf sheet, ExcelImportAttribute attribute, ExcelImportValidateDetail detail);

    /**
     * 根据策略，判断是否处理
     *
     * @param strategy 策略
     * @return true ：是，false ：否
     */
    @Override
    boolean accept(ExcelImportStrategy strategy);
}
