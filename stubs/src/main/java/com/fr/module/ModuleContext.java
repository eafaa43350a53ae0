/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.module;

public class ModuleContext {

    /**
     * Whether the designer (not the server) is running: the stand-in is a server.
     */
    public static boolean isDesignerStartup() {
        return false;
    }
}
