/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.plugin.observer.inner;

import com.fr.plugin.context.PluginContext;

public abstract class AbstractPluginLifecycleMonitor {

    public abstract void afterRun(PluginContext context);

    public abstract void beforeStop(PluginContext context);

    public abstract int currentAPILevel();
}
