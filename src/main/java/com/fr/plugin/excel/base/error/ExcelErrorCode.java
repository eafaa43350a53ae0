package com.fr.plugin.excel.base.error;

/**
 * Common shape of the error enums: a numeric code plus a localisation key.
 */
public interface ExcelErrorCode {

    /**
     * 导入excel报错错误码
     *
     * @return 错误码
     */
    int getCode();

    /**
     * 错误国际化key
     *
     * @return 国际化key
     */
    String getLocalKey();

}
