/*
 * Two cell value kinds, each with an integer key that it exposes through IntegerType; keys that
 * match no constant fall back to ShowValue.
 */
package com.fr.plugin.excel.base.type;

import com.fr.stable.db.constant.IntegerType;

public enum CellValueType implements IntegerType {
    /**
     * 显示值
     */
    ShowValue(1),
    /**
     * 实际值
     */
    RealValue(2);

    private final int key;

    CellValueType(int key) {
        this.key = key;
    }

    @Override
    public int toInteger() {
        return key;
    }

    /**
     * Scans the constants in order, so key 2 gives RealValue while 0 or 5 gives ShowValue.
     */
    public static CellValueType valueOf(int type) {
        for (CellValueType valueType : values()) {
            if (type == valueType.key) {
                return valueType;
            }
        }
        return ShowValue;
    }
}
