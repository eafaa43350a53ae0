/*
 * Registers a plugin URL alias that maps the import page path to itself. The third argument, true,
 * is passed to the alias factory as given.
 */
package com.fr.plugin.excel.web.bridge;

import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.url.alias.URLAliasFactory;

public class ExcelImportURLAliasProvider extends AbstractURLAliasProvider {

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public URLAlias[] registerAlias() {
        return new URLAlias[]{
                URLAliasFactory.createPluginAlias("/report/mark/excel/import", "/report/mark/excel/import", true)
        };
    }
}
