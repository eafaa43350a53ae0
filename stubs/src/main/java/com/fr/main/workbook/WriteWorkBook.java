/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.main.workbook;

import com.fr.report.report.Report;
import com.fr.report.report.WriteECReport;

import java.util.Iterator;

/** The work book of a session opened for data entry. */
public interface WriteWorkBook {

    int getReportCount();

    String getReportName(int index);

    Report getReport(int index);

    WriteECReport getWriteReport(int index);

    /** The template mark added with this xmlTag(), or null. */
    Object getAttrMark(String tag);

    Object getTableData(String name);

    /** The names of the table data, as Strings. */
    Iterator getTableDataNameIterator();
}
