/*
 * Converts string Excel cells, including DIRECT_STRING cells, by returning the stored string
 * unchanged for show, real and fallback values; formatting never alters it.
 */
package com.fr.plugin.excel.engine.parser.converter.impl;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;

/**
 * Excel实体类型转换 字符串类型实现
 */
public class CellDataStringConverter extends AbstractCellDataConverter<String, String> {


    @Override
    public CellDataTypeEnum supportExcelDataType() {
        // Reports only STRING, although ConverterCenter also registers this converter for
        // DIRECT_STRING.
        return CellDataTypeEnum.STRING;
    }

    @Override
    protected String convertShow(CellData<String> cellData, GlobalConfiguration configuration) {
        return cellData.getStringValue();
    }

    @Override
    protected String convertReal(CellData<String> cellData, GlobalConfiguration configuration) {
        return cellData.getStringValue();
    }

    @Override
    protected String defaultValue(CellData<String> cellData) {
		return cellData.getStringValue();
	}

}
