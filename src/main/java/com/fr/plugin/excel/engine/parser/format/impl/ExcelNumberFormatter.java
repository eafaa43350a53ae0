/*
 * Formats general, number and percent cell values through a DataFormatter. For Chinese DBNum types
 * it replaces the result with a Chinese-numeral rendering of the number parsed back from that
 * text.
 */
package com.fr.plugin.excel.engine.parser.format.impl;

import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.plugin.excel.engine.parser.format.chinese.NumberChineseFormatter;
import com.fr.plugin.excel.engine.parser.format.poi.DataFormatter;
import com.fr.plugin.excel.engine.parser.type.DBNumType;
import com.fr.plugin.excel.engine.parser.type.DataFormatterType;
import com.fr.stable.StableUtils;

import java.math.BigDecimal;

/**
 * 数字（常规+通用+百分比）
 */

public class ExcelNumberFormatter extends AbstractExcelDataFormatter {

    public ExcelNumberFormatter(DataFormatterType dataFormatterType, GlobalConfiguration globalConfiguration) {
        this.dataFormatterType = dataFormatterType;
        initDataFormatter(dataFormatterType, globalConfiguration);
    }

    private void initDataFormatter(DataFormatterType dataFormatterType, GlobalConfiguration globalConfiguration) {
        // Any DBNum type other than NULL counts as Chinese and sets the two boolean options given
        // to the DataFormatter to opposite values.
        boolean chinese = dataFormatterType.getDbNumType() != DBNumType.NULL;
        dataFormatter = new DataFormatter(dataFormatterType.getLocale(), !chinese, chinese, globalConfiguration);
    }

    @Override
    public String format(BigDecimal value, Integer formatterIndex, String formatterValue) {
        String ret = dataFormatter.getFormattedNumberString(value, formatterIndex, formatterValue);
        // Parsing the formatted text back decides whether a Chinese rendering can be made; text
        // that does not parse is returned unchanged, even for Chinese types.
        Number number = StableUtils.string2Number(ret);
        if (number == null) {
            return ret;
        }
        if (DBNumType.isChineseType(dataFormatterType.getDbNumType())) {
            ret = chineseFormat(number);
        }
        return ret;
    }

    private String chineseFormat(Number number) {
        // DBNum2 passes true to NumberChineseFormatter; every other Chinese type passes false.
        boolean useDbNum2 = dataFormatterType.getDbNumType() == DBNumType.DBNum2;
        return NumberChineseFormatter.format(number.doubleValue(), useDbNum2);
    }
}
