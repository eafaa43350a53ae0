package com.fr.plugin.excel.base.bean.sheet;

/**
 * An Excel sheet to import: its name and its position among the Excel sheets offered for import
 * (0-based). Matching by name uses the name, matching by index the position.
 */
public class SheetTarget {
    private final String name;
    private final int index;

    private SheetTarget(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public static SheetTarget create(String name, int index) {
        return new SheetTarget(name, index);
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
