/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.fun.impl;

public abstract class AbstractLocaleFinder {

    public abstract int currentAPILevel();

    public abstract String find();
}
