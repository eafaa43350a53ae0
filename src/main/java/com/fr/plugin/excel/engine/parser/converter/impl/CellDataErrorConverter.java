/*
 * Converts Excel error cells into text by prefixing the stored error string with ERROR:, the same
 * way for show, real and fallback values.
 */
package com.fr.plugin.excel.engine.parser.converter.impl;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;

/**
 * Excel实体类型转换 错误类型实现
 */
public class CellDataErrorConverter extends AbstractCellDataConverter<String, String> {

    @Override
    public CellDataTypeEnum supportExcelDataType() {
        return CellDataTypeEnum.ERROR;
    }

    @Override
    protected String convertShow(CellData<String> cellData, GlobalConfiguration configuration) {
        // For example, a stored #DIV/0! becomes ERROR:#DIV/0!, and a null string becomes
        // ERROR:null through string concatenation.
        return "ERROR:" + cellData.getStringValue();
    }

    @Override
    protected String convertReal(CellData<String> cellData, GlobalConfiguration configuration) {
        return "ERROR:" + cellData.getStringValue();
    }

    @Override
    protected String defaultValue(CellData<String> cellData) {
		return "ERROR:" + cellData.getStringValue();
	}
}
