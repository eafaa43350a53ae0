/*
 * Gathers errors per sheet for display and renders them as one combined message. collectError
 * appends beans to a per-sheet list in arrival order, and isError reports whether any sheet has an
 * entry. getErrorString turns the first bean of each sheet into localized text through codeString,
 * which subclasses reuse.
 */
package com.fr.plugin.excel.engine.importer.collect.error.front;

import com.fr.locale.InterProviderFactory;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.engine.importer.collect.error.ErrorCollector;
import com.fr.plugin.excel.engine.importer.collect.error.ImportErrorCodeBean;
import com.fr.stable.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 前台收集Sheet错误提示
 */
public class FrontErrorCollector implements ErrorCollector<ImportErrorCodeBean> {

    /**
     * Protected so that subclasses can render the same data differently; ConcurrentHashMap rejects
     * null keys, so the sheet marker must not be null.
     */
    protected final Map<SheetMarker, List<ImportErrorCodeBean>> errorMap = new ConcurrentHashMap<>();

    public FrontErrorCollector() {
    }

    @Override
    public void collectError(SheetMarker sheetMarker, ImportErrorCodeBean bean) {

        if (bean == null) {
            return;
        }
        errorMap.computeIfAbsent(sheetMarker, key -> new ArrayList<>()).add(bean);
    }

    @Override
    public boolean isError() {
        return !errorMap.isEmpty();
    }

    @Override
    public List<String> getErrorString() {

        List<String> res = new ArrayList<>();
        if (!isError()) {
            return res;
        }
        StringBuilder sb = new StringBuilder();
        for (SheetMarker sheetMarker : errorMap.keySet()) {
            String templateName = sheetMarker.getTemplateSheet();
            List<ImportErrorCodeBean> beans = errorMap.get(sheetMarker);
            if (CollectionUtils.isEmpty(beans)) {
                continue;
            }

            sb.append(templateName)
              .append("-").append(codeString(beans.get(0)))
              .append("\n");
        }

        // When errors exist the list holds exactly one string; for sheets A and B it reads
        // A-text1, newline, B-text2, newline, in the map's iteration order.
        res.add(sb.toString());
        return res;
    }

    protected String codeString(ImportErrorCodeBean bean) {

        ExcelImportingErrorCode code = bean.getCode();
        String[] params = bean.getParams();
        return InterProviderFactory.getFrontProvider().getLocText(code.getLocalKey(), params);
    }

}
