/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.plugin.context;

public class PluginContexts {

    private static final PluginContext CONTEXT = new PluginContext();

    public static PluginContext currentContext() {
        return CONTEXT;
    }
}
