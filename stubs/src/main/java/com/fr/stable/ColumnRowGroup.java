/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable;

import java.util.ArrayList;
import java.util.List;

public class ColumnRowGroup {

    private final List<ColumnRow> columnRows = new ArrayList<>();

    public void addColumnRow(ColumnRow columnRow) {
        columnRows.add(columnRow);
    }

    public ColumnRow[] getValue() {
        return columnRows.toArray(new ColumnRow[0]);
    }
}
