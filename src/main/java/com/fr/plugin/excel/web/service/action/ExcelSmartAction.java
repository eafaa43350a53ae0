/*
 * Handles the "smart" command by decoding one sheet pairing from the "conf" request parameter and
 * running the session's smart match on it. It logs the elapsed time together with the excel and
 * template sheet names, then turns the match type into an import result. executeSmartMatch is
 * protected so the batch subclass can time each of its matches the same way.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.json.revise.EmbedJson;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.type.smart.SmartMatchType;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.bean.ExcelImportResultMessage;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

public class ExcelSmartAction extends AbstractSessionIDAction {
    @Override
    public String getCMD() {
        // Command name this action answers to; the batch subclass overrides it with its own.
        return "smart";
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor infor) throws Exception {
        SheetMarker importSheet = getSheetByRequest(req);
        // A new match service is built for every request from the session info, so no match state
        // carries over between calls.
        ExcelSmartMatchService excelSmartMatchService = new ExcelSmartMatchService(infor);
        ExcelSmartResult smartResult = executeSmartMatch(excelSmartMatchService, importSheet);
        // The log reads getTime, which executeSmartMatch must already have set, so the match has
        // to run before this line.
        FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Smart_Time",
                new String[]{importSheet.getExcelSheet(), importSheet.getTemplateSheet(), String.valueOf(smartResult.getTime())}));
        return createExcelImportResult(smartResult);
    }

    private SheetMarker getSheetByRequest(HttpServletRequest req) {
        String conf = WebUtils.getHTTPRequestParameter(req, "conf");
        return EmbedJson.decodeValue(conf, SheetMarker.class);
    }

    /**
     * Only the smartMatch call is timed, by wall clock, and the figure is written onto the
     * returned result; e.g. a start of 1000 and an end of 1250 store 250 ms.
     */
    protected ExcelSmartResult executeSmartMatch(ExcelSmartMatchService smartService, SheetMarker importSheet) {
        long startTime = System.currentTimeMillis();
        ExcelSmartResult result = smartService.smartMatch(importSheet);
        result.setTime(System.currentTimeMillis() - startTime);
        return result;
    }

    private ExcelImportResult createExcelImportResult(ExcelSmartResult smartResult) {
        SmartMatchType matchType = smartResult.getMatchType();
        // extra is read before the switch and is not used by the ALLMatch or default branches.
        String extra = matchType.getExtra();
        // A full match returns the whole result as success info, while NotMatch fails with the tip
        // text alone. TitleNotMatch fails with the shared empty result, and DataNotMatch fails
        // with a new result that keeps only the title. Any other type returns plain success with
        // no payload.
        switch (matchType) {
            case ALLMatch:
                return ExcelImportResult.successInfo(smartResult);
            case NotMatch:
                return ExcelImportResult.failTip(extra);
            case TitleNotMatch:
                return ExcelImportResult.fail(ExcelImportResultMessage.all(extra, ExcelSmartResult.EMPTY));
            case DataNotMatch:
                return ExcelImportResult.fail(ExcelImportResultMessage.all(extra, new ExcelSmartResult(smartResult.getTitle(), null)));
            default:
                return ExcelImportResult.success();
        }
    }
}
