/*
 * Cell cover import: keeps all behaviour of the title importer and only reports the COVER type.
 */
package com.fr.plugin.excel.engine.importer.sheet.impl;

import com.fr.plugin.excel.base.type.ImportType;

/**
 * @Description 导入逻辑的处理类: 单元格覆盖方式
 */
public class ExcelCoverSheetImporter extends ExcelTitleSheetImporter {

    @Override
    public ImportType type() {
        return ImportType.COVER;
    }
}
