/*
 * Shared base for CellData converters. convert chooses show or real conversion by value type. Each
 * path wraps the subclass hook in a try block that logs any exception and returns the subclass's
 * defaultValue. Before a show conversion, the cell's format string is replaced by the built-in
 * format looked up from its format index.
 */
package com.fr.plugin.excel.engine.parser.converter.impl;

import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.plugin.excel.engine.parser.converter.CellDataConverter;
import com.fr.plugin.excel.engine.parser.format.poi.constant.BuiltinFormats;

/**
 * Excel实体类型转换抽象抽象实现类
 * <p>
 * 处理对应值取值的公共逻辑，
 * 在转换异常时，返回默认值
 *
 * @param <U> Excel CellData中的数据类型
 * @param <V> 转换后数据类型
 */
public abstract class AbstractCellDataConverter<U, V> implements CellDataConverter<U, V> {

	@Override
	public V convert(CellData<U> cellData, CellValueType valueType,
					 GlobalConfiguration configuration) {
		// Any type other than ShowValue, including null, takes the real-value path.
		return valueType == CellValueType.ShowValue ? convertShowValue(cellData, configuration) :
				convertRealValue(cellData, configuration);
	}

	@Override
	public V convertShowValue(CellData<U> cellData, GlobalConfiguration configuration) {
		try {
			// This changes the passed CellData, so a later real conversion of the same object sees
			// the replaced format string too.
			cellData.setDataFormatString(getBuiltinFormat(cellData));
			return convertShow(cellData, configuration);
		} catch (Exception e) {
			FineLoggerFactory.getLogger().error(e.getMessage(), e);
			// The fallback runs outside the try block, so an exception thrown by defaultValue
			// itself propagates.
			return defaultValue(cellData);
		}
	}

	@Override
	public V convertRealValue(CellData<U> cellData, GlobalConfiguration configuration) {
		try {
			// No format rewrite happens here; the real value uses whatever format string the
			// CellData currently holds.
			return convertReal(cellData, configuration);
		} catch (Exception e) {
			FineLoggerFactory.getLogger().error(e.getMessage(), e);
			return defaultValue(cellData);
		}
	}

	/**
	 * 转换对应的显示值
	 *
	 * @param cellData      待转换数据
	 * @param configuration 全局配置
	 * @return 显示数据
	 */
	protected abstract V convertShow(CellData<U> cellData, GlobalConfiguration configuration);

	/**
	 * 转换对应的模板用值
	 *
	 * @param cellData      待转换数据
	 * @param configuration 全局配置
	 * @return 模板相关数据
	 */
	protected abstract V convertReal(CellData<U> cellData, GlobalConfiguration configuration);

	/**
	 * 默认的返回值
	 *
	 * @param cellData 数据
	 * @return 数据
	 */
	protected abstract V defaultValue(CellData<U> cellData);

	/**
	 * Combines the numeric format index with the existing format string; subclasses may override
	 * this to change the format used for show values.
	 */
	protected String getBuiltinFormat(CellData<U> cellData) {
		return BuiltinFormats.getBuiltinFormat(cellData.getDataFormat(), cellData.getDataFormatString());
	}

}
