/* Stand-in for the host: the work book of a template opened for data entry. */
package com.fr.main.workbook;

import com.fr.main.impl.AbstractBook;
import com.fr.main.impl.WorkBook;
import com.fr.report.report.DefaultWriteECReport;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.fun.impl.AbstractIOFileAttrMark;

import java.util.Iterator;

/** One write report per template sheet, under the same name; the template's table data and marks. */
public class DefaultWriteWorkBook extends AbstractBook<WriteECReport> implements WriteWorkBook {

    private final WorkBook template;

    public DefaultWriteWorkBook(WorkBook template) {
        this.template = template;
        for (int i = 0; i < template.getReportCount(); i++) {
            addReport(template.getReportName(i), new DefaultWriteECReport((WorkSheet) template.getTemplateReport(i)));
        }
        Iterator<String> names = template.getTableDataNameIterator();
        while (names.hasNext()) {
            String name = names.next();
            putTableData(name, template.getTableData(name));
        }
    }

    @Override
    public WriteECReport getWriteReport(int index) {
        return getReport(index);
    }

    /** The template's mark with this xmlTag(), or null. */
    @Override
    public AbstractIOFileAttrMark getAttrMark(String tag) {
        return template.getAttrMark(tag);
    }
}
