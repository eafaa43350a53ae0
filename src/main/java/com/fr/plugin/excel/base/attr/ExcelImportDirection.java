/*
 * Converts the import direction to and from the byte stored in the template XML; NONE (-1) is the
 * fallback for any byte that matches no constant.
 */
package com.fr.plugin.excel.base.attr;

public enum ExcelImportDirection {

    VERTICAL((byte) 0),
    HORIZONTAL((byte) 1),
    NONE((byte) -1);

    private final byte value;

    private ExcelImportDirection(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    public boolean isVertical() {
        return this == VERTICAL;
    }

    public boolean isHorizontal() {
        return this == HORIZONTAL;
    }

    public boolean isNone() {
        return this == NONE;
    }

    /**
     * A linear scan over values(): byte 1 returns HORIZONTAL, while byte 5 matches nothing and
     * returns NONE.
     */
    public static ExcelImportDirection valueOf(byte value) {
        for (ExcelImportDirection direction : values()) {
            if (direction.getValue() == value) {
                return direction;
            }
        }

        return NONE;
    }


    /**
     * Never yields NONE: true gives VERTICAL and false gives HORIZONTAL.
     */
    public static ExcelImportDirection valueOf(boolean isVertical) {
        return isVertical ? VERTICAL : HORIZONTAL;
    }
}
