/*
 * Picks the SmartMatcher implementation for a write report from its parsed smart row and column
 * settings.
 */
package com.fr.plugin.excel.engine.smart.match;

import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.engine.smart.match.impl.OutSideSmartMatcher;
import com.fr.plugin.excel.engine.smart.match.impl.TitleDataSmartMatcher;
import com.fr.plugin.excel.engine.smart.util.ExcelSmartUtils;
import com.fr.report.report.WriteECReport;

import org.jetbrains.annotations.NotNull;

public class SmartMatcherFactory {

    @NotNull
    public static SmartMatcher create(WriteECReport contents) throws WriteExcelImportException {
        SmartRowColumn smartRc = ExcelSmartUtils.parseSmartRc(contents);
        // With no outside region configured, the data is taken to run to the sheet's end;
        // otherwise OutSideSmartMatcher trims a trailing region that matches the template.
        if (smartRc.isEmptyOutsideRc()) {
            return new TitleDataSmartMatcher(smartRc);
        } else {
            return new OutSideSmartMatcher(smartRc);
        }
    }
}
