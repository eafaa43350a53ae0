/*
 * Produces the underlying value of a numeric Excel cell: a normalized BigDecimal for plain
 * numbers, or date/time text for date-styled cells. Date text comes from a per-thread EasyExcel
 * DataFormatter, built lazily from the configuration of the first call on that thread and reused
 * afterwards. Callers should invoke removeThreadLocalCache when a thread's work ends.
 */
package com.fr.plugin.excel.engine.parser.format;

import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.metadata.format.DataFormatter;
import com.fr.plugin.excel.engine.parser.util.DateUtils;

import java.math.BigDecimal;

import org.apache.poi.ss.util.NumberToTextConverter;

/**
 * 获取excel里单元格数字数据的实际值使用
 */
public class NumberRealDataFormatterUtils {

    /**
     * com.alibaba.excel.metadata.format.DataFormatter线程不安全，所以使用ThreadLocal
     */
    private static final ThreadLocal<DataFormatter> DATA_FORMATTER_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * java的日期格式，不要用成java.text.SimpleDateFormat这个类的格式，不一样
     */
    private static final String DATE_FORMAT = "yyyy/M/d";
    private static final String DATE_TIME_FORMAT = "yyyy/M/d H:mm:ss";
    private static final String TIME_FORMAT = "H:mm:ss";

    /**
     * Non-date values pass through a double and POI's NumberToTextConverter, which keeps at most
     * 15 significant digits, so 0.30000000000000004 comes back as 0.3.
     */
    public static Object format(BigDecimal data, Integer dateFormatIndex, String dateFormatString, GlobalConfiguration globalConfiguration) {
        //1、checkIsADateFormat
        boolean isADateFormat = DateUtils.isADateFormat(dateFormatIndex, dateFormatString);
        //不是日期直接返回
        if (!isADateFormat) {
            //判断一下是不是科学计数法，如果是科学计数法，转换回去
            return new BigDecimal(NumberToTextConverter.toText(data.doubleValue()));
        }
        //2、formatDate
        return formatDate(data, dateFormatIndex, dateFormatString, globalConfiguration);
    }

    /**
     * see org.apache.poi.ss.usermodel.DataFormatter#formatRawCellContents
     */
    private static String formatDate(BigDecimal data, Integer dateFormatIndex, String dateFormatString, GlobalConfiguration globalConfiguration) {
        // Find the pattern
        String nFormatString = DATE_FORMAT;
        // Pattern choice: a format DateUtils flags as datetime keeps both date and time. Otherwise
        // a value below 1 gets time only, a fractional day gets both, and a whole number keeps the
        // date-only default. For example, 0.5 picks H:mm:ss, 45000 picks yyyy/M/d and 45000.25
        // picks both.
        if (DateUtils.useDateTimeFormat(dateFormatString)) {
            nFormatString = DATE_TIME_FORMAT;
        } else if (data.doubleValue() < 1) {
            // Excel treats anything <1 as time and
            //  drops the boring "1900/01/00" bit...
            nFormatString = TIME_FORMAT;
        } else if (data.compareTo(new BigDecimal(data.intValue())) != 0) {
            nFormatString = DATE_TIME_FORMAT;
        }
        return getDataFormatter(globalConfiguration).format(data, dateFormatIndex, nFormatString);
    }

    /**
     * The configuration argument only takes effect when this thread has no formatter yet.
     */
    private static DataFormatter getDataFormatter(GlobalConfiguration globalConfiguration) {
        DataFormatter dataFormatter = DATA_FORMATTER_THREAD_LOCAL.get();
        if (dataFormatter == null) {
            dataFormatter = new DataFormatter(globalConfiguration);
            DATA_FORMATTER_THREAD_LOCAL.set(dataFormatter);
        }
        return dataFormatter;
    }

    /**
     * Drops this thread's formatter so a pooled thread does not keep it.
     */
    public static void removeThreadLocalCache() {
        DATA_FORMATTER_THREAD_LOCAL.remove();
    }
}
