/*
 * Maps each EasyExcel cell data type to the converter that turns its CellData into an import
 * value. A static block fills the map once, and it is only read afterwards. STRING and
 * DIRECT_STRING share one converter, and EMPTY and IMAGE share the null-returning default
 * converter. getConverter falls back to that default for any unmapped type, so it never returns
 * null.
 */
package com.fr.plugin.excel.engine.parser.converter;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.fr.plugin.excel.engine.parser.converter.impl.CellDataBooleanConverter;
import com.fr.plugin.excel.engine.parser.converter.impl.CellDataDefaultConverter;
import com.fr.plugin.excel.engine.parser.converter.impl.CellDataErrorConverter;
import com.fr.plugin.excel.engine.parser.converter.impl.CellDataNumberConverter;
import com.fr.plugin.excel.engine.parser.converter.impl.CellDataStringConverter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 转换中心，根据Excel的数据类型，返回对应的值转换器
 */
public class ConverterCenter {

	private static final Map<CellDataTypeEnum, CellDataConverter> CONVERTER_MAP = new HashMap<>();

	static {
		CellDataStringConverter strConverter = new CellDataStringConverter();
		CellDataNumberConverter numConverter = new CellDataNumberConverter();
		CellDataBooleanConverter boolConverter = new CellDataBooleanConverter();
		CellDataErrorConverter errorConverter = new CellDataErrorConverter();
		CellDataDefaultConverter defaultConverter = new CellDataDefaultConverter();
		CONVERTER_MAP.put(CellDataTypeEnum.STRING, strConverter);
		// DIRECT_STRING goes through the same string converter as STRING, so both give the stored
		// string.
		CONVERTER_MAP.put(CellDataTypeEnum.DIRECT_STRING, strConverter);
		CONVERTER_MAP.put(CellDataTypeEnum.NUMBER, numConverter);
		CONVERTER_MAP.put(CellDataTypeEnum.BOOLEAN, boolConverter);
		CONVERTER_MAP.put(CellDataTypeEnum.ERROR, errorConverter);
		CONVERTER_MAP.put(CellDataTypeEnum.EMPTY, defaultConverter);
		// Image cells import as null, the same as empty cells.
		CONVERTER_MAP.put(CellDataTypeEnum.IMAGE, defaultConverter);
	}

	/**
	 * 获得对应的转换器
	 *
	 * @param cellDataType Excel的数据类型
	 * @return 对应的数据转换器
	 */
	@NotNull
	public static CellDataConverter getConverter(CellDataTypeEnum cellDataType) {
		if (CONVERTER_MAP.containsKey(cellDataType)) {
			return CONVERTER_MAP.get(cellDataType);
		}
		// Any type outside the seven keys above, or a null type (HashMap's containsKey is false
		// for it), gets the default converter and so converts to null.
		return CONVERTER_MAP.get(CellDataTypeEnum.EMPTY);
	}
}
