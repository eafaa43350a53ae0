/*
 * Shared base for the commands that read, parse and store per-user import configurations. A saved
 * ExcelImportConf is keyed by user ID and template path (tName), and its ExcelImportSheetConf rows
 * point back to it through parentConfId. Every lookup and removal goes through an
 * ExcelImportDBContext controller with equality restrictions on those fields. Request helpers
 * parse the sheet list sent in the conf parameter and resolve the current user from cookies.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.decision.webservice.v10.login.LoginService;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.web.data.ExcelImportConf;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.conf.controller.ExcelImportDBContext;
import com.fr.stable.StringUtils;
import com.fr.stable.query.QueryFactory;
import com.fr.stable.query.restriction.RestrictionFactory;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class ExcelConfAction extends AbstractSessionIDAction {
    /**
     * Loads the saved configuration for the current user and the session's template path, then
     * returns its sheet rows. Any exception is logged and an empty list is returned, so callers
     * cannot tell a failure apart from having nothing saved.
     */
    protected List<ExcelImportSheetConf> findImportConf(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
        try {
            ExcelImportConf excelImportConf = findImportConf(getUserIdFromRequest(req), sessionIDInfor.getRelativePath());
            return findImportSheetConf(excelImportConf);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return new ArrayList<>();
    }

    protected ExcelImportConf findImportConf(String userId, String tName) throws Exception {
        return ExcelImportDBContext.getInstance().getExcelImportConfController()
                .findOne(QueryFactory.create()
                        .addRestriction(RestrictionFactory.eq("userId", userId))
                        .addRestriction(RestrictionFactory.eq("tName", tName)));
    }

    /**
     * A null parent means nothing has been saved yet, so the method returns an empty list without
     * querying.
     */
    protected List<ExcelImportSheetConf> findImportSheetConf(ExcelImportConf excelImportConf) throws Exception {
        if (null == excelImportConf) {
            return new ArrayList<>();
        }
        return ExcelImportDBContext.getInstance().getExcelImportSheetConfController()
                .find(QueryFactory.create()
                        .addRestriction(RestrictionFactory.eq("parentConfId", excelImportConf.getId())));
    }

    protected void removeSheetConfByParentId(String id) throws Exception {
        if (id == null) {
            return;
        }
        ExcelImportDBContext.getInstance().getExcelImportSheetConfController()
                .remove(QueryFactory.create()
                        .addRestriction(RestrictionFactory.eq("parentConfId", id)));
    }

    protected void removeConf(ExcelImportConf conf) throws Exception {
        if (conf == null) {
            return;
        }
        ExcelImportDBContext.getInstance().getExcelImportConfController()
                .remove(QueryFactory.create()
                        .addRestriction(RestrictionFactory.eq("userId", conf.getUserId()))
                        .addRestriction(RestrictionFactory.eq("tName", conf.getTName())));
    }

    /**
     * The parent row is removed by user ID and template path, then its sheet rows by the parent's
     * ID. A conf with a null ID leaves the sheet rows in place, because removeSheetConfByParentId
     * returns early.
     */
    protected void removeConfAndSheetConf(ExcelImportConf conf) throws Exception {
        if (conf == null) {
            return;
        }
        removeConf(conf);
        String parentConfId = conf.getId();
        removeSheetConfByParentId(parentConfId);
    }

    /**
     * An absent or empty conf parameter gives an empty list. Otherwise any exception raised while
     * parsing propagates to the caller.
     */
    protected List<ExcelImportSheetConf> getImportConfByReq(HttpServletRequest req) {
        String conf = WebUtils.getHTTPRequestParameter(req, "conf");
        if (StringUtils.isEmpty(conf)) {
            return new ArrayList<>();
        }
        return inspectImportConf(conf);
    }

    /**
     * Changes the given confs in place so that each row is linked to its parent before it is
     * stored.
     */
    protected void dealSheetConf(List<ExcelImportSheetConf> excelImportSheetConfList, String parentConfId) {
        for (ExcelImportSheetConf sheetConf : excelImportSheetConfList) {
            sheetConf.setParentConfId(parentConfId);
        }
    }

    /**
     * Parses a JSON array and maps each object element to a sheet conf, keeping their order. Null
     * elements are skipped, so an array of three entries with one null gives a two-item list.
     */
    private List<ExcelImportSheetConf> inspectImportConf(String conf) {
        JSONArray array = new JSONArray(conf);
        int length = array.length();
        List<ExcelImportSheetConf> confs = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            if (null != jsonObject) {
                ExcelImportSheetConf excelImportConf = jsonObject.mapTo(ExcelImportSheetConf.class);
                confs.add(excelImportConf);
            }
        }
        return confs;
    }

    /**
     * Any exception while reading the cookie yields StringUtils.EMPTY instead of failing the
     * request. getUserNameFromRequest follows the same rule.
     */
    public String getUserIdFromRequest(HttpServletRequest req) {
        try {
            return UserService.getInstance().getCurrentUserIdFromCookie(req);
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
    }

    public String getUserNameFromRequest(HttpServletRequest req) {
        try {
            return LoginService.getInstance().getUserNameFromRequestCookie(req);
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
    }
}
