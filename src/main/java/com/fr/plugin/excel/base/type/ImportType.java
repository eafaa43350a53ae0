/*
 * Import modes, each with an integer code and a key string. Jackson writes a mode as its integer
 * through getValue and reads it back through fromInteger, and toString also yields that integer.
 */
package com.fr.plugin.excel.base.type;

import com.fr.stable.db.constant.IntegerType;
import com.fr.third.fasterxml.jackson.annotation.JsonCreator;
import com.fr.third.fasterxml.jackson.annotation.JsonValue;

public enum ImportType implements IntegerType {
    /**
     * 无
     */
    NONE(0, ""),
    /**
     * 清空模板
     */
    CLEAN(1, "Fine-Plugin_Excel_Import_Clean"),
    /**
     * 模板单元格覆盖
     */
    COVER(2, "Fine-Plugin_Excel_Import_Cover"),
    /**
     * 智能查找并追加
     */
    APPEND(3, "Fine-Plugin_Excel_Import_Append"),
    ;

    private final int value;
    private final String localKey;

    ImportType(int value, String localKey) {
        this.value = value;
        this.localKey = localKey;
    }

    @JsonValue
    public int getValue() {
        return value;
    }

    public String getLocalKey() {
        return localKey;
    }

    /**
     * Codes with no matching constant, such as 7, become NONE instead of failing, so bad JSON
     * input degrades to NONE.
     */
    @JsonCreator
    public static ImportType fromInteger(int value) {
        for (ImportType type : ImportType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return NONE;
    }

    @Override
    public int toInteger() {
        return value;
    }

    /**
     * Returns the code as text, e.g. "2" for COVER, which is what string concatenation and logging
     * show instead of the constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(toInteger());
    }
}
