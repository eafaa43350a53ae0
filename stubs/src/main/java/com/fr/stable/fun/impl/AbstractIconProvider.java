/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.fun.impl;

import java.util.Map;

public abstract class AbstractIconProvider {

    public abstract int currentAPILevel();

    public abstract Map<String, String> map4Icons();
}
