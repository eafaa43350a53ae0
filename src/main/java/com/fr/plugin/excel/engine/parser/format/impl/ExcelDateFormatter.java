/*
 * Formats Excel date and time cell values. The constructor builds locale date symbols, adjusted by
 * the Chinese special-format checks, and wraps them in a DataFormatter. format then renders the
 * numeric value as a date string and can convert the result to Chinese numerals.
 */
package com.fr.plugin.excel.engine.parser.format.impl;

import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.plugin.excel.engine.parser.format.chinese.ChineseDateSpecialFormatUtils;
import com.fr.plugin.excel.engine.parser.format.chinese.DateChineseFormatter;
import com.fr.plugin.excel.engine.parser.format.poi.DataFormatter;
import com.fr.plugin.excel.engine.parser.type.DBNumType;
import com.fr.plugin.excel.engine.parser.type.DataFormatterType;
import com.fr.plugin.excel.engine.parser.util.DataUtils;
import com.fr.plugin.excel.engine.parser.util.DateUtils;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;

/**
 * 日期/时间。
 *
 */

public class ExcelDateFormatter extends AbstractExcelDataFormatter {

    public ExcelDateFormatter(String format, DataFormatterType dataFormatterType, GlobalConfiguration globalConfiguration) {
        this.dataFormatterType = dataFormatterType;
        // The symbols come from the constructor's format string once, not from the format string
        // given to each format call.
        DateFormatSymbols dateFormatSymbols = ChineseDateSpecialFormatUtils.checkDateFormat(format, dataFormatterType.getLocale());
        dataFormatter = new DataFormatter(dateFormatSymbols, dataFormatterType.getLocale(), globalConfiguration);
    }

    @Override
    public String format(BigDecimal value, Integer formatterIndex, String formatterValue) {
        formatterValue = DateUtils.formatWeek(formatterValue);
        // Excel keeps dates as serial numbers, so the BigDecimal is passed on as a double.
        String ret = dataFormatter.getFormattedDateString(value.doubleValue(), formatterIndex, formatterValue);
        if (!DataUtils.isEnglish(formatterValue) && dataFormatterType.getDbNumType() != DBNumType.NULL) {
            ret = DateChineseFormatter.format(ret, formatterValue, dataFormatterType.getDbNumType());
        }
        return ret;
    }
}
