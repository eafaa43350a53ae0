/*
 * Parses, checks and prints cell range text for import locations. Text such as "A1" or "A1:C5" has
 * its spaces removed, is split on an ASCII or full-width colon, and each part is parsed by
 * ColumnRow.valueOf. A malformed range becomes a Location with all coordinates at -1, which
 * validate then rejects. check puts reversed corners in order, and location2Str and
 * selection2Location turn a Location or a CellSelection back into text.
 */
package com.fr.plugin.excel.base.util;

import com.fr.grid.selection.CellSelection;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.stable.AssistUtils;
import com.fr.stable.ColumnRow;

/**
 * excel导入定位方法工具类
 *
 */
public class LocationUtils {
    /**
     * A location is valid only when it is non-null and all four coordinates are zero or more; the
     * order of start and end is not checked here.
     */
    public static boolean validate(Location loc) {
        return loc != null && loc.getStartCol() >= 0 && loc.getStartRow() >= 0 && loc.getEndCol() >= 0 && loc.getEndRow() >= 0;
    }

    public static boolean validate(String location) {
        return validate(str2location(location));
    }

    /**
     * Adds the ordering rule, so "C5:A1" passes validate but fails here.
     */
    public static boolean validateAndStartLessEnd(String location) {
        Location loc = str2location(location);
        return validate(loc) && startLessEnd(loc);
    }

    private static boolean startLessEnd(Location loc) {
        return loc.getStartCol() <= loc.getEndCol() && loc.getStartRow() <= loc.getEndRow();
    }

    // 检查下该位置
    public static Location check(Location loc) {
        // Swaps each reversed pair in place and returns the same object, e.g. columns 5 to 2
        // become 2 to 5; invalid or null locations come back untouched.
        if (validate(loc)) {
            int startCol = loc.getStartCol();
            int endCol = loc.getEndCol();
            int startRow = loc.getStartRow();
            int endRow = loc.getEndRow();

            if (startCol > endCol) {
                loc.setStartCol(endCol);
                loc.setEndCol(startCol);
            }

            if (startRow > endRow) {
                loc.setStartRow(endRow);
                loc.setEndRow(startRow);
            }
        }
        return loc;
    }

    /**
     * One part gives a single-cell Location and two parts give a range; anything else, including
     * empty input, gives all -1.
     */
    public static Location str2location(String location) {
        String[] arr = split(location);
        if (arr.length == 1) {
            ColumnRow cr = ColumnRow.valueOf(arr[0]);
            return new Location(cr.getColumn(), cr.getRow());
        } else if (arr.length == 2) {
            ColumnRow crs = ColumnRow.valueOf(arr[0]);
            ColumnRow cre = ColumnRow.valueOf(arr[1]);
            return new Location(crs.getColumn(), crs.getRow(), cre.getColumn(), cre.getRow());
        }
        return new Location(-1, -1, -1, -1);
    }

    /**
     * 将输入的位置字符串转为Location对象，并检查是否符合要求
     */
    public static Location str2LocAndCheck(String location) {
        return LocationUtils.check(str2location(location));
    }

    /**
     * Equal corners print as one cell reference; otherwise both references are joined with a
     * colon.
     */
    public static String location2Str(Location location) {
        ColumnRow st = ColumnRow.valueOf(location.getStartCol(), location.getStartRow());
        ColumnRow ed = ColumnRow.valueOf(location.getEndCol(), location.getEndRow());
        if (AssistUtils.equals(st, ed)) {
            return st.toString();
        }
        return String.format("%s:%s", st, ed);
    }

    /**
     * Spaces are removed first, so "A1 : B2" works. Java's split drops trailing empty parts, so
     * "A1:" yields one part and is rejected by hasColon, as is "A1:B2:C3".
     */
    private static String[] split(String location) {
        if (com.fr.stable.StringUtils.isEmpty(location)) {
            return new String[0];
        }

        location = location.replaceAll(" ", "");
        if (location.contains(":")) {
            return hasColon(location.split(":"));
        }
        if (location.contains("：")) {
            return hasColon(location.split("："));
        }
        return new String[] { location };
    }

    private static String[] hasColon(String[] split) {
        if (split.length != 2) {
            return new String[0];
        }
        return split;
    }

    /**
     * Spans are counts, so the end is the start plus the span minus one; a selection at row 2
     * spanning 3 rows ends at row 4. A null selection or a failure while formatting gives an empty
     * string.
     */
    public static String selection2Location(CellSelection selection) {
        if (selection == null) {
            return StringUtils.EMPTY;
        }

        int startRow = selection.getRow();
        int startColumn = selection.getColumn();
        int endRow = startRow + selection.getRowSpan() - 1;
        int endColumn = startColumn + selection.getColumnSpan() - 1;
        Location loc = new Location(startColumn, startRow, endColumn, endRow);
        try {
            return location2Str(loc);
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
    }

}
