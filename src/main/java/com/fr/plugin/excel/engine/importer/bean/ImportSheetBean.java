/*
 * Holds a fixed snapshot of the positions and options that an ImportSheetMarkParser reports for
 * one import sheet, so later steps can read them without going back to the parser. The cur values
 * are copied straight from the parser. excelStartRC is computed by the parser from the title index
 * passed in, and that same title index is stored as excelTitleRC.
 */
package com.fr.plugin.excel.engine.importer.bean;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.engine.importer.cal.parse.ImportSheetMarkParser;

public class ImportSheetBean {
    private final int curStartRc;
    private final int curEndRc;
    private final int curTitleRC;
    private final int excelStartRC;
    private final int excelEndRC;
    private final int excelTitleRC;
    private final boolean importOutsideOfData;
    private final ExcelImportDirection direction;

    /**
     * excelTitleRC feeds both getExcelStartRC and the stored title field, so the start value
     * always matches the title this bean reports.
     */
    public ImportSheetBean(ImportSheetMarkParser parser, int excelTitleRC) {
        this.curStartRc = parser.getCurStartRC();
        this.curEndRc = parser.getCurEndRC();
        this.curTitleRC = parser.getCurTitleRC();
        this.excelStartRC = parser.getExcelStartRC(excelTitleRC);
        this.excelEndRC = parser.getExcelEndRC();
        this.excelTitleRC = excelTitleRC;
        this.importOutsideOfData = parser.getAttr().isImportOutsideOfData();
        this.direction = parser.getDirection();
    }

    public int getCurStartRc() {
        return curStartRc;
    }

    public int getCurEndRc() {
        return curEndRc;
    }

    public int getCurTitleRC() {
        return curTitleRC;
    }

    public int getExcelStartRC() {
        return excelStartRC;
    }

    public int getExcelEndRC() {
        return excelEndRC;
    }

    public int getExcelTitleRC() {
        return excelTitleRC;
    }

    public boolean isImportOutsideOfData() {
        return importOutsideOfData;
    }

    public ExcelImportDirection getDirection() {
        return direction;
    }
}
