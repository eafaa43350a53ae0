/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;

public abstract class AbstractHttpHandlerProvider {

    public abstract HttpHandler[] registerHandlers();

    public abstract int currentAPILevel();
}
