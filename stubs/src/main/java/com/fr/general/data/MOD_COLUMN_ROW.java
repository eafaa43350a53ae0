/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.general.data;

import com.fr.stable.ColumnRow;

/** Moves positions when cells are inserted or deleted. */
public interface MOD_COLUMN_ROW {

    ColumnRow mod_columnrow(ColumnRow columnRow);
}
