/*
 * Handles "temp_valid" by checking that the session has a workbook to show and that at least one
 * of its reports carries the excel import attribute. Whichever check fails first returns a fail
 * tip with its own error code; if both pass, the result is success. The workbook check must come
 * first because the attribute check casts and walks that workbook.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.invoke.Reflect;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.error.TemplateValidateErrorCode;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.web.core.ReportSessionIDInfor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

/**
 * excel模版校验接口.
 */
public class ExcelTemplateValidateAction extends AbstractSessionIDAction {

    @Override
    public String getCMD() {
        return "temp_valid";
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor infor) throws Exception {
        boolean initWorkbook = checkWorkbookInitialized(infor);
        if (!initWorkbook) {
            return ExcelImportResult.failTip(TemplateValidateErrorCode.WorkbookNotExits);
        }
        boolean importAttr = checkTemplateImportAttr(infor);
        if (!importAttr) {
            return ExcelImportResult.failTip(TemplateValidateErrorCode.ImportAttrNotExits);
        }
        return ExcelImportResult.success();
    }

    private boolean checkTemplateImportAttr(ReportSessionIDInfor infor) {
        // The first report that has the attribute ends the search with true. When there are no
        // reports or none has it, the method logs an error and returns false.
        WriteWorkBook workBook = (WriteWorkBook) infor.getWorkBook2Show();
        int reportCount = workBook.getReportCount();
        for (int i = 0; i < reportCount; i++) {
            ExcelImportAttribute importAttribute = (ExcelImportAttribute) workBook.getWriteReport(i).getAttributeTarget("ExcelImportAttribute");
            if (importAttribute != null) {
                return true;
            }
        }
        FineLoggerFactory.getLogger().error(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Import_Attribute_Not_Exits"));
        return false;
    }

    private boolean checkWorkbookInitialized(ReportSessionIDInfor infor) {
        // Reads the book2Show field directly by reflection rather than going through
        // getWorkBook2Show; a null field counts as not initialized.
        return Reflect.on(infor).field("book2Show").get() != null;
    }
}
