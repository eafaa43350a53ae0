/* Stand-in for the host: the cell state that template cells and write cells share. */
package com.fr.report.cell;

import com.fr.base.present.Present;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cell.cellattr.CellGUIAttr;
import com.fr.report.report.WriteECReport;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCellElement implements CellElement {

    private int column;
    private int row;
    private int columnSpan = 1;
    private int rowSpan = 1;
    protected Object value;
    /** Cell attributes by their xmlTag(); adding one with a known tag replaces the old one. */
    protected final Map<String, Object> cellAttrs = new LinkedHashMap<>();
    private CellExpandAttr cellExpandAttr;
    private CellGUIAttr cellGUIAttr;
    private Present present;

    protected AbstractCellElement(int column, int row, Object value) {
        this.column = column;
        this.row = row;
        this.value = value;
    }

    /** A cell in the same place as the source, with its spans, value, attributes and present (shared, not copied). */
    protected AbstractCellElement(AbstractCellElement source) {
        this(source.column, source.row, source.value);
        this.columnSpan = source.columnSpan;
        this.rowSpan = source.rowSpan;
        this.cellAttrs.putAll(source.cellAttrs);
        this.cellExpandAttr = source.cellExpandAttr;
        this.cellGUIAttr = source.cellGUIAttr;
        this.present = source.present;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    @Override
    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getShowValue() {
        return value;
    }

    @Override
    public Object getCellAttr(String tag) {
        return cellAttrs.get(tag);
    }

    @Override
    public CellExpandAttr getCellExpandAttr() {
        return cellExpandAttr;
    }

    public void setCellExpandAttr(CellExpandAttr cellExpandAttr) {
        this.cellExpandAttr = cellExpandAttr;
    }

    @Override
    public CellGUIAttr getCellGUIAttr() {
        return cellGUIAttr;
    }

    /** How the value is shown; may be null. */
    public Present getPresent() {
        return present;
    }

    public void setPresent(Present present) {
        this.present = present;
    }

    /** The stand-in has no expansion of its own to adjust. */
    @Override
    public void doExcelImportWithLeftSon(WriteECReport report, CellElement cell, int column, int row, int span) {
    }

    /** The stand-in has no expansion of its own to adjust. */
    @Override
    public void doExcelImportWithUpSon(WriteECReport report, CellElement cell, int column, int row, int span) {
    }
}
