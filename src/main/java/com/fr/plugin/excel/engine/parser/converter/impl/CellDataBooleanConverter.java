/*
 * Converts boolean Excel cells by returning the stored Boolean unchanged for show, real and
 * fallback values. The base class's format rewrite before a show conversion therefore has no
 * effect on the result.
 */
package com.fr.plugin.excel.engine.parser.converter.impl;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;

/**
 * Excel实体类型转换 布尔类型实现
 */
public class CellDataBooleanConverter extends AbstractCellDataConverter<Boolean, Boolean> {

    @Override
    public CellDataTypeEnum supportExcelDataType() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    protected Boolean convertShow(CellData<Boolean> cellData, GlobalConfiguration configuration) {
        return cellData.getBooleanValue();
    }

    @Override
    protected Boolean convertReal(CellData<Boolean> cellData, GlobalConfiguration configuration) {
        return cellData.getBooleanValue();
    }

    @Override
    protected Boolean defaultValue(CellData<Boolean> cellData) {
		return cellData.getBooleanValue();
	}
}
