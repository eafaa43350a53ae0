package com.fr.plugin.excel.engine.importer.title;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.title.impl.ExcelImportTitleLimitMatcher;
import com.fr.plugin.excel.engine.importer.title.impl.ExcelImportTitleLocationMatcher;
import com.fr.plugin.excel.engine.importer.title.impl.ExcelImportTitleMatcher;
import com.fr.stable.StringUtils;

/**
 * Chooses the title matcher for a sheet. The stateless matchers are static and shared by every
 * caller; each smart match gets its own range matcher.
 */
public class ExcelImportTitleMatcherFactory {

    /**
     * Stateless, so one instance can serve every sheet.
     */
    private static final TitleMatcher excelImportTitleMatcher = new ExcelImportTitleMatcher();
    private static final TitleMatcher excelImportTitleLocationMatcher = new ExcelImportTitleLocationMatcher();

    /**
     * A null conf, or one with neither title nor data set, searches the whole sheet. Anything else
     * uses the location matcher, which falls back to whole-sheet bounds when the title location
     * cannot be parsed.
     */
    public static TitleMatcher create(ExcelImportSheetConf conf) {
        if (conf == null) {
            return excelImportTitleMatcher;
        }
        String excelTitle = conf.getExcelTitle();
        String excelData = conf.getExcelData();
        if (StringUtils.isEmpty(excelTitle) && StringUtils.isEmpty(excelData)) {
            // 从一开始开始找
            return excelImportTitleMatcher;
        }
        // 指定位置找
        return excelImportTitleLocationMatcher;
    }

    public static TitleMatcher createNoLocationTitleMatcher() {
        return excelImportTitleMatcher;
    }

    /**
     * Uses the attribute's smart-match range, or its default when none is set. Each call gets a
     * matcher of its own, so sheets matched at the same time keep their own ranges.
     */
    public static TitleMatcher createTitleLimitMatcher(ExcelImportAttribute attribute) {
        RowColumn smartMatchRowColumn = attribute.getSmartMatchRowColumn();
        if (smartMatchRowColumn == null) {
            smartMatchRowColumn = attribute.createDefaultSmartRowColumn();
        }
        ExcelImportTitleLimitMatcher excelImportTitleLimitMatcher = new ExcelImportTitleLimitMatcher();
        excelImportTitleLimitMatcher.setRc(smartMatchRowColumn);
        return excelImportTitleLimitMatcher;
    }
}
