/*
 * Drops the import cache entries held for the requesting session and reports success. Session
 * lookup and response writing come from AbstractSessionIDAction, so an expired session gets the
 * timeout tip instead.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.web.core.ReportSessionIDInfor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

public class ClearCacheAction extends AbstractSessionIDAction {

    @Override
    public String getCMD() {
        return "clear_cache";
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor sessionIDInfor) throws Exception {

        ExcelImportCacheManager.clearCache(sessionIDInfor.getSessionID());
        return ExcelImportResult.success();
    }
}
