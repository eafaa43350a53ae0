/*
 * Produces the display text of a numeric Excel cell. Each call builds a DataFormatterType from
 * three things: whether the format is a date format, the effective locale and the format string.
 * That type is looked up in a per-thread map of formatters, and on a miss a new one is created
 * through ExcelDataFormatterFactory and stored. Formatters are therefore reused per thread and per
 * type until removeThreadLocalCache clears the thread's map.
 */
package com.fr.plugin.excel.engine.parser.format;

import com.alibaba.excel.metadata.GlobalConfiguration;
import com.fr.plugin.excel.engine.parser.type.DataFormatterType;
import com.fr.plugin.excel.engine.parser.util.DateUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 获取excel里单元格数字数据的展示值使用
 */
public class NumberShowDataFormatterUtils {

    /**
     * 缓存当前线程格式化的数据格式类
     */
    private static final ThreadLocal<Map<DataFormatterType, ExcelDataFormatter>> dataFormatterCache = new ThreadLocal<>();

    /**
     * 格式化数字（含日期）
     *
     * @param dataNum               单元格数据
     * @param dateFormatIndex       数据格式（样式里的）
     * @param dateFormatString      数据格式（样式里的）
     * @param globalConfiguration   配置信息
     * @return                      格式化的值
     */
    public static String format(BigDecimal dataNum, Integer dateFormatIndex, String dateFormatString, GlobalConfiguration globalConfiguration) {
        // The type is the map key, so two calls share a formatter only when their types are equal
        // as keys.
        DataFormatterType dataFormatterType = createDataFormatterType(dateFormatIndex, dateFormatString, globalConfiguration);
        return getFormatter(dateFormatString, dataFormatterType, globalConfiguration).format(dataNum, dateFormatIndex, dateFormatString);
    }

    private static ExcelDataFormatter getFormatter(String formatString, DataFormatterType dataFormatterType, GlobalConfiguration globalConfiguration) {
        Map<DataFormatterType, ExcelDataFormatter> dataFormatterMap = dataFormatterCache.get();
        if (dataFormatterMap == null) {
            dataFormatterMap = new HashMap<>();
            dataFormatterCache.set(dataFormatterMap);
        }
        // On a miss the formatter is built and stored; the map belongs to one thread, so no
        // locking is used.
        ExcelDataFormatter excelDataFormatter = dataFormatterMap.get(dataFormatterType);
        if (excelDataFormatter == null) {
            excelDataFormatter = ExcelDataFormatterFactory.create(formatString, dataFormatterType, globalConfiguration);
            dataFormatterMap.put(dataFormatterType, excelDataFormatter);
        }
        return excelDataFormatter;
    }

    /**
     * 创建格式化处理器类型信息
     * isDate  是否是日期格式
     * locale  获取区域
     * formatString 格式
     */
    private static DataFormatterType createDataFormatterType(Integer dateFormatIndex, String dateFormatString, GlobalConfiguration globalConfiguration) {
        //1、获取isDate
        boolean isDate = DateUtils.isADateFormat(dateFormatIndex, dateFormatString);
        //2、获取locale
        Locale locale = Locale.getDefault();
        // A configured locale wins; with no configuration, or no locale in it, the JVM default
        // locale is used.
        if (globalConfiguration != null && globalConfiguration.getLocale() != null) {
            locale = globalConfiguration.getLocale();
        }
        return DataFormatterType.create(dateFormatString, locale, isDate);
    }

    /**
     * Clears this thread's formatter map; call it when a thread's work ends so pooled threads do
     * not keep cached formatters.
     */
    public static void removeThreadLocalCache() {
        dataFormatterCache.remove();
    }
}
