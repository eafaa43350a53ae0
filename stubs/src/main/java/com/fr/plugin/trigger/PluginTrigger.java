/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.plugin.trigger;

public interface PluginTrigger {

    void once();

    void close();
}
