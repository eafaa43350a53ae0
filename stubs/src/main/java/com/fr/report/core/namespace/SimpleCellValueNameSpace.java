/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.core.namespace;

public class SimpleCellValueNameSpace {

    private static final SimpleCellValueNameSpace INSTANCE = new SimpleCellValueNameSpace();

    public static SimpleCellValueNameSpace getInstance() {
        return INSTANCE;
    }
}
