/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.main;

import com.fr.report.report.TemplateReport;

public interface TemplateWorkBook extends FineBook {

    void addReport(String name, TemplateReport report);

    TemplateReport getTemplateReport(int index);

    void putTableData(String name, Object tableData);
}
