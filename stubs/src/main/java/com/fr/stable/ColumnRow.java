/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

/**
 * A cell position, 0-based. Its text is the Excel reference ("A1" is column 0, row 0); a position with a
 * negative part has the empty text, and text that is no reference reads as (-1, -1).
 */
public class ColumnRow {

    public final int column;
    public final int row;

    private ColumnRow(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public static ColumnRow valueOf(int column, int row) {
        return new ColumnRow(column, row);
    }

    public static ColumnRow valueOf(String text) {
        int letters = 0;
        while (text != null && letters < text.length() && isLetter(text.charAt(letters))) {
            letters++;
        }
        if (letters == 0 || letters == text.length()) {
            return valueOf(-1, -1);
        }
        int row;
        try {
            row = Integer.parseInt(text.substring(letters)) - 1;
        } catch (NumberFormatException e) {
            return valueOf(-1, -1);
        }
        return row < 0 ? valueOf(-1, -1) : valueOf(EssentialUtils.convertABCToInt(text.substring(0, letters)) - 1, row);
    }

    private static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ColumnRow && ((ColumnRow) obj).column == column && ((ColumnRow) obj).row == row;
    }

    @Override
    public int hashCode() {
        return 31 * column + row;
    }

    @Override
    public String toString() {
        return column < 0 || row < 0 ? "" : EssentialUtils.convertIntToABC(column + 1) + (row + 1);
    }
}
