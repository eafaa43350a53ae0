/*
 * Null-returning converter used for empty, image and unmapped cell types. Every conversion and
 * fallback yields null, so the importer leaves those template cells unchanged.
 */
package com.fr.plugin.excel.engine.parser.converter.impl;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;

/**
 * 默认的转换实现，空的实现，获取null
 */
public class CellDataDefaultConverter extends AbstractCellDataConverter<Object, Object> {

	@Override
	public CellDataTypeEnum supportExcelDataType() {
		// No single type is reported, because ConverterCenter registers this converter for several
		// types.
		return null;
	}

	@Override
	protected Object convertShow(CellData<Object> cellData, GlobalConfiguration configuration) {
		return null;
	}

	@Override
	protected Object convertReal(CellData<Object> cellData, GlobalConfiguration configuration) {
		return null;
	}

	@Override
	protected Object defaultValue(CellData<Object> cellData) {
		return null;
	}
}
