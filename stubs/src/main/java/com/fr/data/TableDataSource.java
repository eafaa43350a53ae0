/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.data;

public interface TableDataSource {

    /** The calculator attribute that holds the work book. */
    String KEY = "TableDataSource";
}
