/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.restriction.config;

public class TempRestrictionConfigSelector {

    private static final TempRestrictionConfigSelector INSTANCE = new TempRestrictionConfigSelector();

    public static TempRestrictionConfigSelector getInstance() {
        return INSTANCE;
    }

    public int getMaxExcelImportCellCount() {
        return 1000000;
    }
}
