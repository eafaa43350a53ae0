/*
 * Sheet match modes (name, index, manual), each holding an integer code and a key string; Jackson
 * serialises a mode through toInteger and deserialises it through fromInteger.
 */
package com.fr.plugin.excel.base.type;

import com.fr.stable.db.constant.IntegerType;
import com.fr.third.fasterxml.jackson.annotation.JsonCreator;
import com.fr.third.fasterxml.jackson.annotation.JsonValue;

public enum SheetMatchType  implements IntegerType {
    /**
     * 名称匹配
     */
    NameMatch(1, "Fine-Plugin_Excel_Sheet_Name_Match"),
    /**
     * 索引匹配
     */
    IndexMatch(2, "Fine-Plugin_Excel_Sheet_Index_Match"),
    /**
     * 手动匹配
     */
    ManualMatch(3, "Fine-Plugin_Excel_Sheet_Manual_Match");

    private final int value;
    private final String localKey;

    SheetMatchType(int value, String localKey) {
        this.value = value;
        this.localKey = localKey;
    }

    /**
     * This also implements IntegerType.toInteger, so the same code serves both the interface and
     * JSON output.
     */
    @JsonValue
    public int toInteger() {
        return value;
    }

    /**
     * Codes that match no constant, e.g. 0 or 4, fall back to NameMatch.
     */
    @JsonCreator
    public static SheetMatchType fromInteger(int value) {
        for (SheetMatchType type: SheetMatchType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NameMatch;
    }

    public String getLocalKey() {
        return localKey;
    }
}
