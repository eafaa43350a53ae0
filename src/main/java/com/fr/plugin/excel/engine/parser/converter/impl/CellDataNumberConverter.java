/*
 * Converts numeric Excel cells. The show value formats the number with the cell's format, keeps
 * scientific-notation text as a string, and otherwise parses the text back into a Number when
 * possible. The real value is formatted through NumberRealDataFormatterUtils. Both hooks catch
 * exceptions themselves and return null. The base class fallback to the raw BigDecimal is
 * therefore reached only when the built-in format lookup before a show conversion throws.
 */
package com.fr.plugin.excel.engine.parser.converter.impl;

import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.util.NumberUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.engine.parser.format.NumberRealDataFormatterUtils;
import com.fr.plugin.excel.engine.parser.format.NumberShowDataFormatterUtils;
import com.fr.plugin.excel.engine.parser.util.DataUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;

import java.math.BigDecimal;

/**
 * Excel实体类型转换 数字类型实现
 */
public class CellDataNumberConverter extends AbstractCellDataConverter<BigDecimal, Object> {


    @Override
    public CellDataTypeEnum supportExcelDataType() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Object convertShow(CellData<BigDecimal> cellData, GlobalConfiguration configuration) {
        try {
            String showValue = formatShowValue(cellData, configuration);
            // Text that DataUtils judges scientific is returned as the formatted string rather
            // than parsed.
            if (DataUtils.isScientific(showValue)) {
                return showValue;
            }
            Number value = StableUtils.string2Number(showValue);
            // When string2Number gives null for the formatted text, the text itself is returned,
            // so output the parser rejects still imports as a string.
            return value == null ? showValue : value;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return null;
        }
    }

    private String formatShowValue(CellData<BigDecimal> cellData, GlobalConfiguration configuration) {
        Integer dataFormat = cellData.getDataFormat();
        String dataFormatString = cellData.getDataFormatString();
        // Format-aware output needs both a format index and a non-empty format string; by this
        // point the base class has already replaced the string with the built-in lookup result.
        if (dataFormat != null && StringUtils.isNotEmpty(dataFormatString)) {
            return NumberShowDataFormatterUtils.format(cellData.getNumberValue(), dataFormat, dataFormatString, configuration);
        } else {
            // Without a usable format, EasyExcel's NumberUtils formats the number with a null
            // format.
            return NumberUtils.format(cellData.getNumberValue(), null);
        }
    }

    @Override
    public Object convertReal(CellData<BigDecimal> cellData, GlobalConfiguration configuration) {
        try {
            // Format index and string are passed as they are, so either may be null here.
            return NumberRealDataFormatterUtils.format(cellData.getNumberValue(), cellData.getDataFormat(), cellData.getDataFormatString(), configuration);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    protected Object defaultValue(CellData<BigDecimal> cellData) {
		// The fallback is the unformatted BigDecimal stored in the cell.
		return cellData.getNumberValue();
	}
}
