/*
 * A column-row reader whose values are the resolved cell elements themselves, with null where
 * nothing resolves.
 */
package com.fr.plugin.excel.engine.importer.cal.cr;

import com.fr.report.cell.CellElement;

/**
 * 返回单元格本身，其余子类返回的是字符串
 */
public class CellElementColumnRowData extends AbstractCalculateColumnRowData<CellElement> {

    @Override
    protected CellElement value(CellElement ce) {
        return ce;
    }

}
