/*
 * Registers one HTTP handler with the decision platform at plugin API level 1, the handler that
 * serves the Excel import page.
 */
package com.fr.plugin.excel.web.bridge;

import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.plugin.excel.web.bridge.handle.ExcelImportHttpHandler;

public class ExcelImportHttpHandlerProvider extends AbstractHttpHandlerProvider {
    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public HttpHandler[] registerHandlers() {
        return new HttpHandler[]{new ExcelImportHttpHandler()};
    }
}
