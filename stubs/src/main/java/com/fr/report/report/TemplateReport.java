/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.report;

/** A report of a template work book. */
public interface TemplateReport extends Report {
}
