/*
 * Outcomes of a smart content search in a worksheet; each carries an integer code, written to JSON
 * via getValue, and an extra key string that is null only for ALLMatch.
 */
package com.fr.plugin.excel.base.type.smart;

import com.fr.third.fasterxml.jackson.annotation.JsonValue;

public enum SmartMatchType {
    /**
     * 工作表内找不到相匹配的内容
     */
    NotMatch(0, "Fine-Plugin_Excel_Smart_Find_Error"),
    /**
     * 找到完全匹配的内容
     */
    ALLMatch(1, null),
    /**
     * 找不到除读取顺序排在后面的表头外相匹配的内容
     */
    TitleNotMatch(2, "Fine-Plugin_Excel_Smart_Title_Not_Found"),
    /**
     * 找不到除读取顺序排在后面的表头、数据外相匹配的内容
     */
    DataNotMatch(3, "Fine-Plugin_Excel_Smart_Data_Not_Found"),

    ;

    private final int value;

    private final String extra;

    SmartMatchType(int value, String extra) {
        this.value = value;
        this.extra = extra;
    }


    @JsonValue
    public int getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Only ALLMatch counts as matched; TitleNotMatch, DataNotMatch and NotMatch all report false.
     */
    public boolean isMatched() {
        return  this == ALLMatch;
    }
}
