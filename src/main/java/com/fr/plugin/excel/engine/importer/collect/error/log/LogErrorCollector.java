/*
 * Gathers import errors for logging by grouping message parameters under each error code, without
 * regard to which sheet reported them. getErrorString then builds one localized line per code and
 * passes the whole parameter set as a single argument.
 */
package com.fr.plugin.excel.engine.importer.collect.error.log;

import com.fr.locale.InterProviderFactory;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.engine.importer.collect.error.ErrorCollector;
import com.fr.plugin.excel.engine.importer.collect.error.ImportErrorCodeBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 偏向于日志的导入错误信息收集
 */
public class LogErrorCollector implements ErrorCollector<ImportErrorCodeBean> {

    /**
     * Each set keeps parameters in first-seen order and drops repeats across calls.
     */
    private final Map<ExcelImportingErrorCode, Set<String>> errorMap;

    public LogErrorCollector() {
        this.errorMap = new ConcurrentHashMap<>();
    }

    /**
     * 收集错误信息
     */
    @Override
    public void collectError(SheetMarker sheetMarker, ImportErrorCodeBean bean) {
        if (bean == null) {
            return;
        }
        final Set<String> sheets = errorMap.computeIfAbsent(bean.getCode(), code -> new LinkedHashSet<>());
        sheets.addAll(bean.getParamList());
    }

    @Override
    public boolean isError() {
        return !errorMap.isEmpty();
    }

    @Override
    public List<String> getErrorString() {

        List<String> res = new ArrayList<>();

        for (Map.Entry<ExcelImportingErrorCode, Set<String>> entry : errorMap.entrySet()) {
            ExcelImportingErrorCode code = entry.getKey();
            Set<String> sheets = entry.getValue();
            // The set is rendered through its toString, so parameters a and b become the single
            // argument "[a, b]"; the lines follow the map's iteration order.
            String msg = InterProviderFactory.getProvider()
                    .getLocText(code.getLocalKey(), new String[]{String.valueOf(sheets)});

            res.add(msg);
        }
        return res;
    }
}
