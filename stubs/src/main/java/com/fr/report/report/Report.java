/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.report;

public interface Report {

    /** The calculator attribute that holds the report. */
    String KEY = "Report";

    /** The book the report belongs to. */
    Object getBook();
}
