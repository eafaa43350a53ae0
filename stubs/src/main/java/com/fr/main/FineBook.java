/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.main;

import com.fr.report.report.ECReport;

/** A work book: named reports in order. */
public interface FineBook {

    int getReportCount();

    String getReportName(int index);

    /** The report at this index if it is made of cells, else null. */
    ECReport getElementCaseReport(int index);
}
