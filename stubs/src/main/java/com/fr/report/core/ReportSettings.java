/* Stand-in for the host: the settings of a report (the plug-in never names this type). */
package com.fr.report.core;

public interface ReportSettings {

    /** 0 none, 1 fit height, 2 fit width. */
    int getShrinkToFitMode();
}
