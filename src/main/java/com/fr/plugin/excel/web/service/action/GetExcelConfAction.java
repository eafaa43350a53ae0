/*
 * Handles "excel_conf" by building a configuration bean for the import page from three inputs: the
 * session's workbook, the uploaded excel's sheet names and the strategy cached for the session.
 * When the request carries a saved configuration, it is re-matched against the current sheets and
 * templates and the bean is flagged for saving. Otherwise a default configuration is created by
 * the factory. Re-matching rebuilds the given list in place. Each excel sheet takes the first
 * saved entry that still matches and passes the conflict check, or a factory-made entry, and
 * entries left without a template are dropped.
 */
package com.fr.plugin.excel.web.service.action;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.sheet.SheetTarget;
import com.fr.plugin.excel.base.bean.template.TemplateSheetInfo;
import com.fr.plugin.excel.base.bean.template.TemplateSheetInfos;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.web.bean.ExcelConfBean;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.base.web.facotry.ExcelImportSheetConfFactory;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.strategy.conflict.ExcelImportConflictManager;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.util.ExcelWebUtils;
import com.fr.report.report.WriteECReport;
import com.fr.stable.ArrayUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.collections.CollectionUtils;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.NotNull;

/**
 * 获取excel导入配置.
 */
public class GetExcelConfAction extends ExcelConfAction {
    @Override
    public String getCMD() {
        return "excel_conf";
    }

    @Override
    protected ExcelImportResult action(HttpServletRequest req, HttpServletResponse res, @NotNull ReportSessionIDInfor infor) throws Exception {
        ExcelConfBean excelConfBean = createExcelConfBean(req, infor);
        return ExcelImportResult.successInfo(excelConfBean);
    }

    private ExcelConfBean createExcelConfBean(HttpServletRequest req, ReportSessionIDInfor infor) {
        ExcelConfBean excelConfBean = new ExcelConfBean();
        WriteWorkBook workBook2Show = (WriteWorkBook) infor.getWorkBook2Show();
        String[] sheetsName = ExcelWebUtils.getSheetsName(infor.getSessionID());
        // The strategy is looked up by session id in the "ExcelImportStrategyCache" cache.
        ExcelImportStrategy importStrategy = ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(infor.getSessionID());
        TemplateSheetInfos templateSheets = getTemplateSheetInfos(workBook2Show);
        List<ExcelImportSheetConf> importConf;
        boolean needSave = false;
        boolean isMatched = false;
        // 前端读取界面配置
        if (!CollectionUtils.isEmpty(importConf = findImportConf(req, infor))) {
            needSave = true;
            // 根据界面配置匹配最新的数据
            isMatched = matchSheetConfAndName(sheetsName, templateSheets, importConf, workBook2Show, importStrategy);
        } else {
            importConf = ExcelImportSheetConfFactory.createImportConf(workBook2Show, sheetsName, importStrategy);
        }
        excelConfBean.setStrategy(importStrategy);
        excelConfBean.setTemplateSheets(templateSheets);
        excelConfBean.setNeedSave(needSave);
        excelConfBean.setConfMatched(isMatched);
        excelConfBean.setImportConf(importConf);
        return excelConfBean;
    }

    /**
     * Only reports that carry the import attribute are listed; null reports and reports without
     * the attribute are left out.
     */
    private TemplateSheetInfos getTemplateSheetInfos(WriteWorkBook workBook2Show) {
        int reportCount = workBook2Show.getReportCount();
        List<TemplateSheetInfo> infoList = new ArrayList<TemplateSheetInfo>(reportCount);
        for (int i = 0; i < reportCount; i++) {
            WriteECReport writeReport = workBook2Show.getWriteReport(i);
            String reportName = workBook2Show.getReportName(i);
            if (writeReport == null) {
                continue;
            }
            ExcelImportAttribute importAttribute = (ExcelImportAttribute) writeReport.getAttributeTarget("ExcelImportAttribute");
            if (importAttribute != null) {
                ImportType[] importType = importAttribute.getImportType();
                // When no import types are configured, the sheet is offered all three: CLEAN,
                // COVER and APPEND.
                if (ArrayUtils.isEmpty(importType)) {
                    importType = new ImportType[]{ImportType.CLEAN, ImportType.COVER, ImportType.APPEND};
                }
                infoList.add(new TemplateSheetInfo(reportName, importAttribute.isSmartMatchOpened(), importType));
            }
        }
        return new TemplateSheetInfos(infoList);
    }

    private boolean matchSheetConfAndName(String[] excelSheetNames,
                                          TemplateSheetInfos templateSheetNames,
                                          List<ExcelImportSheetConf> webSheetConf,
                                          WriteWorkBook workBook2Show,
                                          ExcelImportStrategy importStrategy) {
        boolean isMatched = false;
        // The copy is taken before clearing because webSheetConf is refilled below. The copy keeps
        // every saved entry, so an entry already used stays a candidate for later sheets. The
        // shared conflict manager is the only gate on taking it again.
        List<ExcelImportSheetConf> importSheetConfList = new ArrayList<ExcelImportSheetConf>(webSheetConf);
        webSheetConf.clear();
        ExcelImportConflictManager conflictManager = new ExcelImportConflictManager();
        for (int i = 0, len = excelSheetNames.length; i < len; i++) {
            String excelSheet = excelSheetNames[i];
            // i is the sheet's position in the excel file, so the target carries both the name and
            // the index.
            SheetTarget sheetTarget = SheetTarget.create(excelSheet, i);
            ExcelImportSheetConf sheetConf = matchAndConflictCheck(importSheetConfList, templateSheetNames, excelSheet, importStrategy, conflictManager);
            if (sheetConf == null) {
                // No saved entry fits, so a fresh one is built; if the factory gives null, the
                // sheet is skipped by the check below.
                sheetConf = ExcelImportSheetConfFactory.create(sheetTarget, workBook2Show, importStrategy);
            } else {
                isMatched = true;
                sheetConf = matchTemplateIfNeed(sheetConf, sheetTarget, workBook2Show, importStrategy);
            }
            if (sheetConf != null) {
                webSheetConf.add(sheetConf);
            }
        }
        return isMatched;
    }

    private ExcelImportSheetConf matchTemplateIfNeed(ExcelImportSheetConf importSheetConf,
                                                     SheetTarget sheetTarget,
                                                     WriteWorkBook workBook2Show,
                                                     ExcelImportStrategy importStrategy) {
        // 手动匹配，找不到就不找了
        if (importStrategy.isSheetManualMatch()) {
            // With manual sheet matching the saved entry is kept as is, even when its template is
            // empty.
            return importSheetConf;
        }
        // A saved template is never replaced; an empty one is filled by the strategy's match type,
        // and if that finds nothing the whole entry is dropped.
        if (StringUtils.isEmpty(importSheetConf.getTemplateSheet())) {
            String template = ExcelImportSheetConfFactory.getTemplateSheet(importStrategy.getSheetMatchType(), sheetTarget, workBook2Show);
            if (StringUtils.isEmpty(template)) {
                // 没找到可用模版, 直接扔掉
                return null;
            }
            importSheetConf.setTemplateSheet(template);
        }
        return importSheetConf;
    }

    /**
     * 匹配配置接口返回的与最新模版是否一致，并尝试防错.
     * case1. 配置了多个excelsheet1，而excelsheet1在excel里只存在一个。那么取第一个防错
     * case2. 配置了多个excelsheet1，并且存在多个excelsheet1。无法得知哪个才是用户想要的，就取第一个防错
     */
    private ExcelImportSheetConf matchAndConflictCheck(List<ExcelImportSheetConf> importSheetConfList,
                                                       TemplateSheetInfos templateSheetInfos,
                                                       String excelSheetName,
                                                       ExcelImportStrategy importStrategy,
                                                       ExcelImportConflictManager conflictManager) {
        // Saved entries are tried in their stored order, so for duplicate excel sheet names the
        // earliest entry that passes wins.
        if (!CollectionUtils.isEmpty(importSheetConfList)) {
            for (ExcelImportSheetConf conf : importSheetConfList) {
                // conflictManager.check runs only after the names match, so only candidates that
                // match consult it.
                if (matchConf(conf, excelSheetName, templateSheetInfos) && conflictManager.check(conf, importStrategy)) {
                    return conf;
                }
            }
        }
        return null;
    }

    private boolean matchConf(ExcelImportSheetConf webSheetConf,
                              String excelSheetName,
                              TemplateSheetInfos templateSheetInfos) {
        // Both conditions must hold: the saved excel sheet name equals the current one, and the
        // saved template name is still among the reports that carry the import attribute.
        return AssistUtils.equals(webSheetConf.getExcelSheet(), excelSheetName) && templateSheetInfos.hasTemplateName(webSheetConf.getTemplateSheet());
    }
}
