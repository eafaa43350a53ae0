/*
 * Contract that turns a numeric cell value and its style's format into display text.
 */
package com.fr.plugin.excel.engine.parser.format;

import java.math.BigDecimal;

/**
 * excel单元格数据格式化接口
 */
public interface ExcelDataFormatter {
    String format(BigDecimal data, Integer dateFormatIndex, String dateFormatString);
}
