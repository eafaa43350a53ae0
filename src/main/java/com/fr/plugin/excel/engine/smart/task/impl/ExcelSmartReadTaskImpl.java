/*
 * Builds the pre-read result for one session by parsing the uploaded Excel bytes into a workbook
 * and collecting extended title cells from each template sheet that has smart matching on. For a
 * non-simple import, the parse is limited to one smart range merged across every template sheet.
 * Title ranges and outside ranges are each widened to the smallest span that covers all sheets. If
 * two sheets with non-empty ranges disagree on title direction, the merge gives up and the empty
 * range is passed instead. Any exception becomes a failure result rather than propagating.
 */
package com.fr.plugin.excel.engine.smart.task.impl;

import com.fr.log.FineLoggerFactory;
import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.engine.importer.cal.parse.ImportSheetMarkParser;
import com.fr.plugin.excel.engine.parser.ExcelParser;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;
import com.fr.plugin.excel.engine.smart.task.ExcelSmartReadTask;
import com.fr.plugin.excel.engine.smart.util.ExcelSmartUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcelSmartReadTaskImpl implements ExcelSmartReadTask {
    /**
     * This doubles as the task id, so it keys the running future and the cached result in
     * ExcelSmartPreReadTask.
     */
    private final String sessionID;
    /**
     * This is the template workbook whose sheets supply the smart-match attributes; it is not the
     * uploaded file.
     */
    private final WriteWorkBook wBook;
    private final byte[] excelBytes;
    private final ExcelImportStrategy strategy;

    public ExcelSmartReadTaskImpl(String sessionID, WriteWorkBook wBook, byte[] excelBytes, ExcelImportStrategy strategy) {
        this.sessionID = sessionID;
        this.wBook = wBook;
        this.excelBytes = excelBytes;
        this.strategy = strategy;
    }

    @Override
    public String id() {
        return sessionID;
    }

    @Override
    public ExcelSmartPreReadResult process() {
        try {
            // Parsing comes first, so if it throws, titles are never read and the caught exception
            // yields a failure result.
            TemplateWorkBook wb = generateWorkBookByStrategy();
            Map<String, List<ColumnRowData<CellElement>>> extendTitle = readTemplateTitle();
            return ExcelSmartPreReadResult.success().excelData(wb).templateTitle(extendTitle);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return ExcelSmartPreReadResult.fail();
        }
    }

    private TemplateWorkBook generateWorkBookByStrategy() {
        // 简单导入直接解析，否则按智能匹配的范围生成工作簿
        if (strategy != null && strategy.isSimpleImport()) {
            return ExcelParser.getInstance().generateWorkBook(new ByteArrayInputStream(excelBytes));
        } else {
            // A null strategy also takes this path, so only an explicit simple import skips the
            // smart range.
            SmartRowColumn smartRowColumn = getMaxSmartRowColumn();
            return ExcelParser.getInstance().generateWorkBook(excelBytes, smartRowColumn);
        }
    }

    private Map<String, List<ColumnRowData<CellElement>>> readTemplateTitle() {
        Map<String, List<ColumnRowData<CellElement>>> extendTitle = new HashMap<>();
        // Keys are sheet names. Sheets with no import attribute or with smart match off are left
        // out, so the map is empty when no sheet qualifies.
        int reportCount = wBook.getReportCount();

        for (int i = 0; i < reportCount; i++) {
            WriteECReport report = wBook.getWriteReport(i);
            ExcelImportAttribute importAttribute = (ExcelImportAttribute) report.getAttributeTarget("ExcelImportAttribute");
            // 只有开启智能匹配时候才会有追加题头的情况
            if (importAttribute != null && importAttribute.isSmartMatchOpened()) {
                ImportSheetMarkParser parser = new ImportSheetMarkParser(report, importAttribute);
                extendTitle.put(wBook.getReportName(i), parser.getCurExtendTitleList());
            }
        }
        return extendTitle;
    }

    private SmartRowColumn getMaxSmartRowColumn() {
        int reportCount = wBook.getReportCount();

        // Starting from EMPTY lets the first sheet pass the direction check and be copied as is,
        // because getMaxRowColumn returns the other side when one side is empty.
        SmartRowColumn last = SmartRowColumn.EMPTY; //最终结果
        for (int i = 0; i < reportCount; i++) {
            SmartRowColumn now = ExcelSmartUtils.parseSmartRc(wBook.getWriteReport(i));
            // A sheet with smart match off yields EMPTY, which never conflicts with anything.
            if (isNotSameDirection(now, last)) {
                // For example, if one sheet reads vertical title rows and another reads horizontal
                // title columns, no common span exists, and the whole workbook gets EMPTY.
                return SmartRowColumn.EMPTY;
            }
            last = getMaxSmartRowColumn(now, last);
        }
        return last;
    }

    private boolean isNotSameDirection(SmartRowColumn one, SmartRowColumn two) {
        // An empty range is compatible with either direction.
        if (ExcelUtils.isEmptySmartRowColumn(one) || ExcelUtils.isEmptySmartRowColumn(two)) {
            return false;
        }
        // Only the title ranges are compared, so the outside ranges are merged without a direction
        // check.
        return one.getTitleRC().isVertical() != two.getTitleRC().isVertical();
    }

    private SmartRowColumn getMaxSmartRowColumn(SmartRowColumn one, SmartRowColumn two) {
        RowColumn title = getMaxRowColumn(one.getTitleRC(), two.getTitleRC());
        RowColumn outside = getMaxRowColumn(one.getOutsideRc(), two.getOutsideRc());
        return new SmartRowColumn(title, outside);
    }

    private RowColumn getMaxRowColumn(RowColumn that, RowColumn other) {
        // When either side is empty, the other is returned unchanged, including when both are
        // empty.
        if (ExcelUtils.isEmptyRowColumn(that)) {
            return other;
        }

        if (ExcelUtils.isEmptyRowColumn(other)) {
            return that;
        }

        // For example, 2..5 and 4..9 merge to 2..9. The direction is taken from the first
        // argument.
        int start = Math.min(that.getStart(), other.getStart());
        int end = Math.max(that.getEnd(), other.getEnd());
        return new RowColumn(start, end, that.isVertical());
    }
}
