/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.core;

import com.fr.report.worksheet.WorkSheet;

public class SheetUtils {

    /** The stand-in's cells have no parents to work out. */
    public static void calculateDefaultParent(WorkSheet sheet) {
    }
}
