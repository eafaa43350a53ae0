/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.fun.impl;

import com.fr.decision.webservice.url.alias.URLAlias;

public abstract class AbstractURLAliasProvider {

    public abstract URLAlias[] registerAlias();

    public abstract int currentAPILevel();
}
