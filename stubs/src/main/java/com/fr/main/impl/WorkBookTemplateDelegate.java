/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.main.impl;

import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.report.report.ECReport;

/** A book that stands for a cached template work book. */
public class WorkBookTemplateDelegate implements FineBook {

    private final TemplateWorkBook template;

    public WorkBookTemplateDelegate(TemplateWorkBook template) {
        this.template = template;
    }

    /** Called by the plug-in through reflection. */
    public TemplateWorkBook __GetCacheWorkBookTemplate() {
        return template;
    }

    @Override
    public int getReportCount() {
        return template.getReportCount();
    }

    @Override
    public String getReportName(int index) {
        return template.getReportName(index);
    }

    @Override
    public ECReport getElementCaseReport(int index) {
        return template.getElementCaseReport(index);
    }
}
