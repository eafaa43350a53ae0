package com.fr.plugin.excel.engine.importer.sheet.impl;

import com.fr.plugin.excel.base.type.ImportType;

/**
 * @Description 导入逻辑的处理类: 模板扩展方式
 */
public class ExcelAppendSheetImporter extends ExcelTitleSheetImporter {

    @Override
    public ImportType type() {
        return ImportType.APPEND;
    }

    @Override
    protected int computeInsertCount(int templateDataS, int templateDataE, int excelDataS, int excelDataE, int blankLine) {
        // Extra lines to insert, never negative. For example, Excel data 2..11 is 10 lines, and
        // with blankLine 4 this gives 6.
        return Math.max(0, excelDataE - excelDataS + 1 - blankLine);
    }

    @Override
    protected int recalculateStartRC(int curDataS, int curDataE, int blankLine) {
        // For example, curDataE 9 and blankLine 2 give 8.
        return curDataE - blankLine + 1;
    }
}
