/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.url.alias;

public class URLAliasFactory {

    public static URLAlias createPluginAlias(String aliasPath, String targetPath, boolean pluginPath) {
        return new URLAlias(aliasPath, targetPath, pluginPath);
    }
}
