/*
 * Hook that receives a shared DateFormatSymbols to adjust for a date pattern and locale.
 */
package com.fr.plugin.excel.engine.parser.format.chinese;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * 中文日期定制
 */
public interface ChineseDateSpecialFormat {

    void checkDateFormat(DateFormatSymbols dateFormatSymbols, String pattern, Locale locale);

}
