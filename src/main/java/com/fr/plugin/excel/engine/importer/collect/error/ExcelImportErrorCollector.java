/*
 * Pairs two error collectors that take the same kind of bean: a front collector, whose type is
 * chosen by errorType, and a log collector. Errors reach them through collectFrontError or
 * collectLogError, which tag each one with the sheet last set by switchSheet, so switchSheet must
 * run before collecting. The front collector keys errors by that sheet, while the log collector
 * ignores it.
 */
package com.fr.plugin.excel.engine.importer.collect.error;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.engine.importer.collect.error.front.FrontErrorCollectorFactory;
import com.fr.plugin.excel.engine.importer.collect.error.log.LogErrorCollector;

/**
 * 导入中的错误收集器
 */
public class ExcelImportErrorCollector {

    private final ErrorCollector<ImportErrorCodeBean> frontErrorCollector;

    private final ErrorCollector<ImportErrorCodeBean> logErrorCollector;

    private SheetMarker currentSheet;

    /**
     * 错误信息类型
     */
    public ExcelImportErrorCollector(int errorType) {
        // errorType 1 gives one message per sheet, and any other value gives a single combined
        // message.
        this.frontErrorCollector = FrontErrorCollectorFactory.create(errorType);
        this.logErrorCollector = new LogErrorCollector();
    }

    public ErrorCollector<ImportErrorCodeBean> getFrontErrorCollector() {
        return frontErrorCollector;
    }

    public ErrorCollector<ImportErrorCodeBean> getLogErrorCollector() {
        return logErrorCollector;
    }

    public SheetMarker getCurrentSheet() {
        return currentSheet;
    }

    /**
     * Requires a prior switchSheet call, since currentSheet is read here without a null check.
     */
    public String getTemplateSheet() {
        return currentSheet.getTemplateSheet();
    }

    public void switchSheet(SheetMarker sheetMarker) {
        this.currentSheet = sheetMarker;
    }

    public void switchSheet(String templateSheet, String excelSheet) {
        switchSheet(SheetMarker.create(templateSheet, excelSheet));
    }

    public void collectFrontError(ExcelImportingErrorCode code, String ...params) {
        frontErrorCollector.collectError(currentSheet, ImportErrorCodeBean.create(code, params));
    }

    public void collectLogError(ExcelImportingErrorCode code, String ...params) {
        logErrorCollector.collectError(currentSheet, ImportErrorCodeBean.create(code, params));
    }

    public boolean isFrontError() {
        return frontErrorCollector.isError();
    }

    public boolean isLogError() {
        return logErrorCollector.isError();
    }

}
