/*
 * Base for EasyExcel listeners that receive rows as column-indexed cell maps and expose their
 * workbook.
 */
package com.fr.plugin.excel.engine.parser.listen;

import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.metadata.CellData;
import com.fr.main.TemplateWorkBook;

import java.util.Map;

public abstract class ExcelReadListener extends AnalysisEventListener<Map<Integer, CellData>> {
    public abstract TemplateWorkBook getBook();
}
