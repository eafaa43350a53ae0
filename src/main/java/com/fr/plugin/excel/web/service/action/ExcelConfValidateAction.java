/*
 * Checks the sheet configuration sent in the conf parameter against the shown workbook and the
 * strategy cached by cache_excel. Only a list that passes is stored in the session's sheet-conf
 * cache, which import_excel requires before it will run. Otherwise the failure result carries a
 * tip and, for rule violations, every failed per-sheet result.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.strategy.valid.ExcelImportConfValidator;
import com.fr.plugin.excel.engine.strategy.valid.result.ExcelImportValidateResult;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.bean.ExcelImportResultMessage;
import com.fr.plugin.excel.web.bean.type.MessageType;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

public class ExcelConfValidateAction extends ExcelConfAction {
    private static final String CMD = "excel_conf_validate";

    @Override
    public String getCMD() {
        return CMD;
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor sessionIDInfor) throws Exception {
        String sessionID = sessionIDInfor.getSessionID();
        List<ExcelImportSheetConf> excelImportSheetConfList = getImportConfByReq(req);
        WriteWorkBook workBook = (WriteWorkBook) sessionIDInfor.getWorkBook2Show();

        // Read from the strategy cache that cache_excel filled for this session.
        ExcelImportStrategy strategy = ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(sessionID);
        ExcelImportResultMessage resultMessage = ExcelImportResultMessage.message();
        if (validate(excelImportSheetConfList, strategy, workBook, resultMessage)) {
            ExcelImportCacheManager.get("ExcelImportSheetConfCache").cache(sessionID, excelImportSheetConfList);
            return ExcelImportResult.success();
        }

        return ExcelImportResult.fail(resultMessage);
    }

    /**
     * Fills resultMessage as a side effect and returns whether the list may be cached. The
     * selection check runs first, so an empty list, or one with no imported sheet, reports only
     * the selection tip.
     */
    private boolean validate(List<ExcelImportSheetConf> excelImportSheetConfList, ExcelImportStrategy strategy, WriteWorkBook workBook, ExcelImportResultMessage resultMessage) {
        if (!validateImported(excelImportSheetConfList)) {
            resultMessage.setTip("Fine-Plugin_Excel_Please_Select_Need_Import_Sheet");
            return false;
        }

        List<ExcelImportValidateResult> validateResults = validateResult(excelImportSheetConfList, strategy, workBook);
        // Every sheet is validated before this decision, so the client receives all failures at
        // once, not only the first.
        if (validateResults.size() > 0) {
            resultMessage.setTip("Fine-Plugin-Excel_Validate_Error_Tip");
            resultMessage.setInfo(validateResults);
            resultMessage.setType(MessageType.All);
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first sheet marked imported. For flags false, true, false it stops at
     * the second; an empty list gives false.
     */
    private boolean validateImported(List<ExcelImportSheetConf> excelImportSheetConfList) {
        for (ExcelImportSheetConf sheetConf : excelImportSheetConfList) {
            if (sheetConf.isImported()) {
                return true;
            }
        }
        return false;
    }

    private List<ExcelImportValidateResult> validateResult(List<ExcelImportSheetConf> excelImportSheetConfList, ExcelImportStrategy strategy, WriteWorkBook workBook) {
        List<ExcelImportValidateResult> results = new ArrayList<>();
        ExcelImportConfValidator validator = new ExcelImportConfValidator();
        for (ExcelImportSheetConf sheetConf : excelImportSheetConfList) {
            // Sheets not marked imported are validated as well, because the loop does not filter
            // on the imported flag.
            ExcelImportValidateResult result = validator.validate(sheetConf, workBook, strategy);
            if (!result.isSuccess()) {
                results.add(result);
            }
        }
        return results;
    }
}
