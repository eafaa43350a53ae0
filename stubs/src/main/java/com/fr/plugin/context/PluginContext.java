/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.plugin.context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The running plug-in as the host sees it.
 */
public class PluginContext {

    private volatile boolean available;

    PluginContext() {
    }

    /**
     * Whether the plug-in is paid for in the plug-in store: not in the stand-in, which sells nothing.
     */
    public boolean isAvailable() {
        return available;
    }

    public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
        return Executors.newScheduledThreadPool(corePoolSize, threadFactory);
    }

    public ExecutorService newFixedThreadPool(int threadCount, ThreadFactory threadFactory) {
        return Executors.newFixedThreadPool(threadCount, threadFactory);
    }
}
