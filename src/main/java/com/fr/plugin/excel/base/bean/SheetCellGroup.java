/*
 * Pairs a sheet name with a group of cells on that sheet. The group may be null until the first
 * addCell creates it. toString prints the name alone, or the name, a tilde and the group's values.
 */
package com.fr.plugin.excel.base.bean;

import com.fr.stable.ColumnRow;
import com.fr.stable.ColumnRowGroup;

import java.util.Arrays;

/**
 * 工作表里面单元格组。
 */
public class SheetCellGroup {

    private String sheetName;

    private ColumnRowGroup cellGroup;

    public SheetCellGroup(String sheetName, ColumnRowGroup cellGroup){
        this.sheetName = sheetName;
        this.cellGroup = cellGroup;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public ColumnRowGroup getCellGroup() {
        return cellGroup;
    }

    public void setCellGroup(ColumnRowGroup cellGroup) {
        this.cellGroup = cellGroup;
    }

    /**
     * Creates the group on first use, so a group passed in as null still works here.
     */
    public void addCell(ColumnRow cr){
        if(this.cellGroup == null){
            this.cellGroup = new ColumnRowGroup();
        }
        this.cellGroup.addColumnRow(cr);
    }


    @Override
    public String toString() {
        if(this.cellGroup == null){
            return sheetName;
        }else{
            return sheetName + "~" + Arrays.toString(this.cellGroup.getValue());
        }
    }
}
