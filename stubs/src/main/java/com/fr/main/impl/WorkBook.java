/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.main.impl;

import com.fr.main.TemplateWorkBook;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;

/** A template work book; its sheets are usually WorkSheets. */
public class WorkBook extends AbstractBook<TemplateReport> implements TemplateWorkBook {

    public WorkBook() {
    }

    @Override
    public TemplateReport getTemplateReport(int index) {
        return getReport(index);
    }

    @Override
    public ECReport getElementCaseReport(int index) {
        TemplateReport report = getReport(index);
        return report instanceof ECReport ? (ECReport) report : null;
    }
}
