/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.fun.impl;

public abstract class AbstractJavaScriptFileHandler {

    public abstract int currentAPILevel();

    public abstract String[] pathsForFiles();
}
