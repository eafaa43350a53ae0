/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.module;

public class ModuleContext {

    private static boolean designerStartup;

    /**
     * Whether the designer (not the server) is running: false unless the host said it is the designer.
     */
    public static boolean isDesignerStartup() {
        return designerStartup;
    }

    /**
     * Said by the host before the plug-in starts: true in the designer.
     */
    public static void setDesignerStartup(boolean designer) {
        designerStartup = designer;
    }
}
