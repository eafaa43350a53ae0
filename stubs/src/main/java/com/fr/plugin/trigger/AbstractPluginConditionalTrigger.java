/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.plugin.trigger;

public abstract class AbstractPluginConditionalTrigger {

    public abstract PluginTrigger onceProjectRunning();

    public abstract int currentAPILevel();
}
