/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.plugin.context;

public class PluginContexts {

    private static final PluginContext CONTEXT = new PluginContext();

    /** The context of the one plug-in the stand-in loads; PluginLoader hands the same one to its lifecycle monitors. */
    public static PluginContext currentContext() {
        return CONTEXT;
    }
}
