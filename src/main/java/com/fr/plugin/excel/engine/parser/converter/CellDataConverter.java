package com.fr.plugin.excel.engine.parser.converter;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.plugin.excel.base.type.CellValueType;

/**
 * Excel实体Excel CellData转换对应的值
 *
 * 将Excel表格中的格式进行转换
 * 支持模板用值、显示值的计算
 *
 * @param <U> 泛型对应Excel CellData中的数据类型
 * @param <V> 泛型对应转换后数据类型
 *
 * @see com.alibaba.excel.metadata.CellData
 */
public interface CellDataConverter<U, V> {

    /**
     * 当前转换器支持的Excel数据类型
     *
     * @return Excel数据类型
     */
    CellDataTypeEnum supportExcelDataType();

    /**
     * 转换对应的显示值
     *
     * @param cellData 待转换数据
     * @param configuration 全局配置
     * @return 显示数据
     */
    V convertShowValue(CellData<U> cellData, GlobalConfiguration configuration);


    /**
     * 转换对应的模板用值
     *
     * @param cellData 待转换数据
     * @param configuration 全局配置
     * @return 模板相关数据
     */
    V convertRealValue(CellData<U> cellData, GlobalConfiguration configuration);

    /**
     * 按照取值要求，取值
     *
     * @param cellData 待转换数据
     * @param valueType 取值类型
     * @param configuration 全局配置
     * @return 根据类型获取数据
     */
    V convert(CellData<U> cellData, CellValueType valueType, GlobalConfiguration configuration);
}
