/*
 * A string reader that converts each cell's display value instead of its raw value, giving an
 * empty string for a missing cell.
 */
package com.fr.plugin.excel.engine.importer.cal.cr;

import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.report.cell.CellElement;

public class CellShowValueColumnRowData extends CellValueColumnRowData {

    @Override
    protected String value(CellElement ce) {
        if (ce == null) {
            return "";
        }
        return ExcelUtils.cellValueToString(ce.getShowValue());
    }
}
