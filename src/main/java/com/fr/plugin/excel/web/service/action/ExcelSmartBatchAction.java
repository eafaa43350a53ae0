/*
 * Handles "smart_batch" by parsing "conf" as a JSON array of sheet pairings and running the
 * parent's timed match on each one in array order with a single shared service. It reports whether
 * every match succeeded, along with all the results. Unlike the single-sheet action, it writes no
 * timing log and returns the raw results without mapping match types.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.json.JSONArray;
import com.fr.json.revise.EmbedJson;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

/**
 * excel一键匹配批量action.
 */
public class ExcelSmartBatchAction extends ExcelSmartAction {

    @Override
    public String getCMD() {
        return "smart_batch";
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor infor) throws Exception {
        ExcelSmartMatchService excelSmartMatchService = new ExcelSmartMatchService(infor);
        SheetMarker[] sheetMarkers = getSheetByRequest(req);
        // There is one result per marker, in the order of the conf array; an empty array gives an
        // empty result and allMatch stays true.
        int len = sheetMarkers.length;
        ExcelSmartResult[] result = new ExcelSmartResult[len];
        boolean allMatch = true;
        for (int i = 0; i < len; i++) {
            SheetMarker marker = sheetMarkers[i];
            result[i] = executeSmartMatch(excelSmartMatchService, marker);
            // A failure only clears allMatch; the loop keeps going, so later sheets are still
            // matched and their results returned.
            if (!result[i].isSuccess()) {
                allMatch = false;
            }
        }
        return ExcelImportResult.info(allMatch, result);
    }

    /**
     * This private method hides the parent's private one of the same name and is used only by this
     * class's action.
     */
    private SheetMarker[] getSheetByRequest(HttpServletRequest req) {
        String conf = WebUtils.getHTTPRequestParameter(req, "conf");
        JSONArray array = new JSONArray(conf);
        int len = array.length();
        SheetMarker[] result = new SheetMarker[len];
        for (int i = 0; i < len; i++) {
            // Each array element is read as a string and decoded on its own, so every entry must
            // be a JSON text of a SheetMarker.
            result[i] = EmbedJson.decodeValue(array.getString(i), SheetMarker.class);
        }
        return result;
    }

}
