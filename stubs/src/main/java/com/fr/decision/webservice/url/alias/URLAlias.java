/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.url.alias;

public class URLAlias {

    private final String aliasPath;
    private final String targetPath;
    private final boolean pluginPath;

    URLAlias(String aliasPath, String targetPath, boolean pluginPath) {
        this.aliasPath = aliasPath;
        this.targetPath = targetPath;
        this.pluginPath = pluginPath;
    }

    /** The path the alias answers at. */
    public String getAliasPath() {
        return aliasPath;
    }

    /** The path the alias stands for (the path of one of the plug-in's HTTP handlers). */
    public String getTargetPath() {
        return targetPath;
    }
}
