/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.core;

import com.fr.report.report.Report;

public class ReportUtils {

    /** The stand-in's reports never shrink to fit. */
    public static ReportSettings getReportSettings(Report report) {
        return new ReportSettings() {
            @Override
            public int getShrinkToFitMode() {
                return 0;
            }
        };
    }
}
