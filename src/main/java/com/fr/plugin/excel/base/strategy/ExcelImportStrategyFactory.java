/*
 * Builds an ExcelImportStrategy for a workbook. It starts from the defaults, copies the
 * smart-import flag and sheet match type from the workbook's ExcelImportTemplateAttr mark when
 * there is one, and always recomputes importTypeAlone by checking every report.
 */
package com.fr.plugin.excel.base.strategy;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;
import com.fr.plugin.excel.base.type.ImportType;

public class ExcelImportStrategyFactory {

    public static ExcelImportStrategy createDefault(){
        return ExcelImportStrategy.createDefault();
    }

    public static ExcelImportStrategy create(WriteWorkBook workBook){
        ExcelImportStrategy strategy = ExcelImportStrategy.createDefault();

        // The attribute is looked up by its string key and cast. Without the mark, the default
        // smart-import flag and ManualMatch stay in place.
        ExcelImportTemplateAttr importAttr = (ExcelImportTemplateAttr) workBook.getAttrMark("ExcelImportTemplateAttr");
        if(importAttr != null){
            strategy.setSmartImported(importAttr.isSmartImported());
            strategy.setSheetMatchType(importAttr.getSheetMatchType());
        }
        // Set even when the template attribute is missing, so it always reflects the reports.
        strategy.setImportTypeAlone(isImportTypeAlone(workBook));
        return strategy;
    }

    private static boolean isImportTypeAlone(WriteWorkBook workBook) {
        int count = workBook.getReportCount();
        // Stops at the first report that fails. A workbook with zero reports yields true.
        for(int i = 0 ; i < count ;i++){
            if(!isImportTypeAlone((ExcelImportAttribute)workBook.getWriteReport(i).getAttributeTarget("ExcelImportAttribute"))){
                return false;
            }
        }
        return true;
    }

    private static boolean isImportTypeAlone(ExcelImportAttribute attribute) {
        // A report with no import attribute does not block the result.
        if(attribute == null){
            return true;
        }
        ImportType[] importType = attribute.getImportType();
        // True only for exactly one type. For example a report with two import types, or one whose
        // array is null or empty, makes the whole workbook false.
        return importType != null && importType.length == 1;
    }
}
