/*
 * Runs the import_excel command. It takes the sheet list cached by excel_conf_validate and may
 * save it as the user's configuration for this template. It then assembles each sheet conf against
 * the shown workbook, parses only the imported sheets from the cached upload, and imports them
 * into the report session. The overload that takes a ready workbook and conf list is shared with
 * ExcelSimpleImportAction. Front errors return their first message inside a success result, while
 * log errors are only written to the log.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.decision.base.util.UUIDUtil;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportConf;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.conf.controller.ExcelImportDBContext;
import com.fr.plugin.excel.engine.importer.ExcelImporter;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.parser.ExcelParser;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.strategy.assembly.ExcelImportConfAssembler;
import com.fr.plugin.excel.engine.strategy.disperse.ExcelImportDisperser;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.service.focus.ExcelImportRecordPoint;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.record.analyzer.Metrics;
import com.fr.stable.collections.CollectionUtils;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.upload.SmartFile;
import com.fr.web.utils.WebUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

@EnableMetrics
public class ExcelImportAction extends ExcelConfAction {
    private static final String CMD = "import_excel";

    @Override
    public String getCMD() {
        return CMD;
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor sessionIDInfor) throws Exception {
        // The timing covers the whole import, including saving the configuration and parsing the
        // file, and is logged in milliseconds.
        long startTime = System.currentTimeMillis();
        ExcelImportResult excelImportResult = importExcel2Book(req, sessionIDInfor);
        long cost = System.currentTimeMillis() - startTime;
        FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_import_cost", new String[]{String.valueOf(cost)}));
        return excelImportResult;
    }

    protected ExcelImportResult importExcel2Book(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
        // No list checked by excel_conf_validate (or one an import already took): nothing to save
        // or import.
        if (ExcelImportCacheManager.get("ExcelImportSheetConfCache").getCache(sessionIDInfor.getSessionID()) == null) {
            return ExcelImportResult.failTip("Fine-Plugin_Excel_Sheet_Match_Empty");
        }
        // Saving works on the cached list before assembly, so what is stored comes from the
        // client's choices, not from the assembled confs.
        List<ExcelImportSheetConf> excelImportSheetConfList = updateImportConf(req, sessionIDInfor);

        // Assembly replaces each conf with one built from the shown workbook, the strategy and
        // smart matching. The imported flags read next come from these assembled confs.
        excelImportSheetConfList = assemblyImportConf(excelImportSheetConfList, sessionIDInfor);

        List<String> importedSheetsName = importedSheetsName(excelImportSheetConfList);
        String sessionID = sessionIDInfor.getSessionID();
        // Throws WriteExcelImportException when the upload is no longer cached. This method
        // declares no checked exceptions, so that type is unchecked; it reaches
        // AbstractSessionIDAction, which reports it with its own message.
        TemplateWorkBook excelWorkBook = generateExcelWorkBook(sessionID, importedSheetsName);

        return importExcel2Book(sessionIDInfor, excelWorkBook, excelImportSheetConfList);
    }

    protected ExcelImportResult importExcel2Book(ReportSessionIDInfor sessionIDInfor, TemplateWorkBook excelWorkBook, List<ExcelImportSheetConf> excelImportSheetConfList) {
        //没有需要导入的sheet
        if (CollectionUtils.isEmpty(excelImportSheetConfList)) {
            return ExcelImportResult.failTip("Fine-Plugin_Excel_Sheet_Match_Empty");
        }

        //开始导入
        ExcelImportResult excelImportResult = ExcelImportResult.success();
        // The collector is sized by the number of sheet confs. Front and log errors are read from
        // it after the import returns.
        ExcelImportErrorCollector errorCollector = new ExcelImportErrorCollector(excelImportSheetConfList.size());
        //记录聚焦点
        ExcelImportRecordPoint.recordPoint(sessionIDInfor, excelImportSheetConfList);
        //清除缓存
        ExcelImportCacheManager.clearCache(sessionIDInfor.getSessionID());
        ExcelImporter.getInstance().importExcel2Book(sessionIDInfor, excelWorkBook, excelImportSheetConfList, errorCollector);
        if (errorCollector.isFrontError()) {
            // Only the first front error string is sent back, and the result remains a success.
            excelImportResult = ExcelImportResult.success(errorCollector.getFrontErrorCollector().getErrorString().get(0));
        }
        if (errorCollector.isLogError()) {
            List<String> errorString = errorCollector.getLogErrorCollector().getErrorString();
            for (String error : errorString) {
                FineLoggerFactory.getLogger().error(error);
            }
        }

        return excelImportResult;
    }

    /**
     * Parses only the named sheets from the cached upload bytes.
     */
    @Metrics
    private TemplateWorkBook generateExcelWorkBook(String sessionId, List<String> importedSheetsName) throws WriteExcelImportException {
        SmartFile excelFile = ExcelImportCacheManager.get("ExcelImportFileCache").getCache(sessionId);
        if (excelFile == null) {
            throw new WriteExcelImportException("Fine-Plugin_Excel_File_Not_Exits");
        }
        byte[] content = excelFile.getBytes();
        return ExcelParser.getInstance().generateWorkBook(content, importedSheetsName);
    }

    /**
     * Returns the cached sheet list unchanged, whatever happens to persistence. With needSave set,
     * it creates the user's configuration row if none exists, or else deletes its old sheet rows,
     * and then stores dispersed copies linked by parent ID. Without needSave, any saved
     * configuration and its sheet rows are deleted. Exceptions are logged and swallowed, so a
     * failed save never stops the import.
     */
    private List<ExcelImportSheetConf> updateImportConf(HttpServletRequest req, ReportSessionIDInfor sessionIDInfor) {
        List<ExcelImportSheetConf> excelImportSheetConfList = ExcelImportCacheManager.get("ExcelImportSheetConfCache").getCache(sessionIDInfor.getSessionID());
        boolean needSave = WebUtils.getHTTPRequestBoolParameter(req, "needSave");
        try {
            String userId = getUserIdFromRequest(req);
            String userName = getUserNameFromRequest(req);
            String tName = sessionIDInfor.getRelativePath();
            ExcelImportConf excelImportConf = findImportConf(userId, tName);
            if (needSave) {
                if (excelImportConf == null) {
                    excelImportConf = new ExcelImportConf()
                            .id(UUIDUtil.generate())
                            .userId(userId)
                            .userName(userName)
                            .tName(tName);
                    ExcelImportDBContext.getInstance().getExcelImportConfController().add(excelImportConf);
                } else {
                    removeSheetConfByParentId(excelImportConf.getId());
                }
                // The dispersed list is used only for storage; the variable returned to the caller
                // still refers to the cached list.
                List<ExcelImportSheetConf> disperseSheetConfs = disperseImportConf(excelImportSheetConfList, sessionIDInfor);
                dealSheetConf(disperseSheetConfs, excelImportConf.getId());
                ExcelImportDBContext.getInstance().getExcelImportSheetConfController().addOrUpdate(disperseSheetConfs);
            } else {
                removeConfAndSheetConf(excelImportConf);
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
        return excelImportSheetConfList;
    }

    /**
     * Collects the Excel sheet names of non-null confs marked imported, in list order. For confs A
     * (imported) and B (not imported), the result is just A.
     */
    private List<String> importedSheetsName(List<ExcelImportSheetConf> excelImportSheetConfList) {
        List<String> importedSheets = new ArrayList<>();
        for (ExcelImportSheetConf sheet : excelImportSheetConfList) {
            if (sheet != null && sheet.isImported()) {
                importedSheets.add(sheet.getExcelSheet());
            }
        }
        return importedSheets;
    }

    /**
     * Builds one assembled conf per input in the same order, sharing one assembler and one
     * smart-match service across the loop. The strategy comes from the cache that cache_excel
     * filled.
     */
    protected List<ExcelImportSheetConf> assemblyImportConf(List<ExcelImportSheetConf> excelImportSheetConfList, ReportSessionIDInfor sessionIDInfor) {
        List<ExcelImportSheetConf> assemblySheetConfs = new ArrayList<>();
        ExcelImportStrategy strategy = ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(sessionIDInfor.getSessionID());
        ExcelImportConfAssembler assembler = new ExcelImportConfAssembler();
        ExcelSmartMatchService smartMatchService = new ExcelSmartMatchService(sessionIDInfor);
        for (ExcelImportSheetConf sheet : excelImportSheetConfList) {
            assemblySheetConfs.add(assembler.assembly(sheet, (WriteWorkBook) sessionIDInfor.getWorkBook2Show(), strategy, smartMatchService));
        }
        return assemblySheetConfs;
    }

    /**
     * Produces one dispersed conf per input, in order, using the session's cached strategy.
     */
    protected List<ExcelImportSheetConf> disperseImportConf(List<ExcelImportSheetConf> sheetConfs, ReportSessionIDInfor sessionIDInfor) {
        List<ExcelImportSheetConf> disperseSheetConfs = new ArrayList<>();
        ExcelImportStrategy strategy = ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(sessionIDInfor.getSessionID());
        ExcelImportDisperser disperser = new ExcelImportDisperser();
        for (ExcelImportSheetConf sheet : sheetConfs) {
            disperseSheetConfs.add(disperser.disperse(sheet, strategy));
        }
        return disperseSheetConfs;
    }
}
