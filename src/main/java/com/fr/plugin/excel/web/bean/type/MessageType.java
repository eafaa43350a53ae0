package com.fr.plugin.excel.web.bean.type;

/**
 * 返回前端的消息类型: which fields of an ExcelImportResultMessage carry data.
 */
public enum MessageType {
    /**
     * 只有提示(tip)
     */
    OnlyTip,
    /**
     * 只有信息(info)
     */
    OnlyInfo,
    /**
     * 提示和信息都有
     */
    All,
    /**
     * tip里是错误的国际化key
     */
    Error
}
