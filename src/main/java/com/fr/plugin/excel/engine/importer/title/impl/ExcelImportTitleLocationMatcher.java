/*
 * Takes the scan bounds from the configured title range instead of the whole sheet. For a vertical
 * import, the range's rows bound the scan and its columns bound the cells checked on each line; a
 * horizontal import reverses this. Each of the four bound methods parses the title string again.
 */
package com.fr.plugin.excel.engine.importer.title.impl;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.report.report.ECReport;

public class ExcelImportTitleLocationMatcher extends ExcelImportTitleMatcher {

    @Override
    protected int titleStart(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        // Any exception while reading or parsing the title range, including one caused by a null
        // configuration, is swallowed. The base class's whole-sheet bound is then used instead,
        // and the other three bounds behave the same way.
        try {
            Location location = LocationUtils.str2LocAndCheck(conf.getExcelTitle());
            return direction.isVertical() ? location.getStartRow() : location.getStartCol();
        } catch (Exception e1) {
            return super.titleStart(report, conf, direction);
        }
    }

    @Override
    protected int titleEnd(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        try {
            Location location = LocationUtils.str2LocAndCheck(conf.getExcelTitle());
            return direction.isVertical() ? location.getEndRow() : location.getEndCol();
        } catch (Exception e1) {
            return super.titleEnd(report, conf, direction);
        }
    }

    @Override
    protected int titleOppoStart(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        try {
            Location location = LocationUtils.str2LocAndCheck(conf.getExcelTitle());
            return direction.isVertical() ? location.getStartCol() : location.getStartRow();
        } catch (Exception e1) {
            return super.titleOppoStart(report, conf, direction);
        }
    }

    @Override
    protected int titleOppoEnd(ECReport report, ExcelImportSheetConf conf, ExcelImportDirection direction) {
        try {
            Location location = LocationUtils.str2LocAndCheck(conf.getExcelTitle());
            return direction.isVertical() ? location.getEndCol() : location.getEndRow();
        } catch (Exception e1) {
            return super.titleOppoEnd(report, conf, direction);
        }
    }

}
