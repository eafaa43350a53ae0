/*
 * Imports one Excel sheet into a fill-in report by matching Excel titles to the template's titles
 * and copying data line by line. importExcel2BookBySheet locates the titles, logs which Excel
 * lines matched, runs the pre-import checks, then hands off to doImport. doImport runs a fixed
 * sequence: count the trailing blank template lines, work out how many lines to insert, insert
 * them and collect the Excel lines at the title positions, write those lines into the template's
 * data area, and optionally copy cells above the title and below the data area. The title position
 * array filled during matching is used both for logging and for collecting lines. Subclasses can
 * change the insert count, the start line and the cell lookup through the protected methods.
 */
package com.fr.plugin.excel.engine.importer.sheet.impl;

import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.util.RowColumnUtils;
import com.fr.plugin.excel.engine.importer.cal.ExcelImportDataChecker;
import com.fr.plugin.excel.engine.importer.cal.ImportCellValueProcessor;
import com.fr.plugin.excel.engine.importer.cal.insert.InsertDataProcessor;
import com.fr.plugin.excel.engine.importer.cal.parse.ImportSheetMarkParser;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.importer.sheet.util.ExcelSheetImportUtils;
import com.fr.plugin.excel.engine.importer.title.ExcelImportTitleMatcherFactory;
import com.fr.plugin.excel.engine.importer.value.CellValueImporter;
import com.fr.plugin.excel.engine.importer.value.CellValueImporterFactory;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;
import com.fr.report.report.WriteECReport;
import com.fr.stable.unit.UNIT;
import com.fr.stable.unit.UNITConstants;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 通过标题来匹配Excel和模板
 */
public abstract class ExcelTitleSheetImporter extends AbstractExcelSheetImporter {

    /**
     * Returns false after recording a front-end error when the titles can't be located or any
     * exception is thrown. Returns true once the import has run, even if the Excel holds no data
     * lines. curECReport is searched for titles and read from, while targetECReport is written to.
     */
    @Override
    public boolean importExcel2BookBySheet(WriteECReport targetECReport,
                                           TemplateReport templateReport,
                                           ECReport curECReport,
                                           ImportSheetMarkParser markParser,
                                           ExcelRecalculateInfoManager recalculateInfoManager,
                                           ExcelImportErrorCollector errorCollector) {
        try {
            ExcelImportDirection direction = markParser.getDirection();
            List<ColumnRowData<CellElement>> curTitlesList = markParser.getCurExtendTitleList();
            List<ColumnRowData<CellElement>> excelImportDataList = markParser.getCurExtendDataList();

            // One slot per template title; the array is handed to the matcher to fill. The
            // returned limit decides where Excel data starts, and a negative value means matching
            // failed.
            Point[] curTitlesPositions = new Point[curTitlesList.size()];
            int curTitlesPositionLimit = ExcelImportTitleMatcherFactory.create(markParser.getConf())
                    .matchReportForLocation(curECReport, curTitlesPositions, curTitlesList, markParser.getConf(), direction);
            if (curTitlesPositionLimit < 0) {
                errorCollector.collectFrontError(ExcelImportingErrorCode.TitleNotMatch);
                return false;
            }

            // Only logs the matched and unmatched lines; it never stops the import.
            checkTitleMatch(curTitlesPositions, curECReport, direction);

            List<Integer> importColumnOrRowList = ExcelSheetImportUtils.calImportRCs(excelImportDataList);
            int curStartRC = markParser.getCurStartRC();
            int curEndRC = markParser.getCurEndRC();
            int curTitleRC = markParser.getCurTitleRC();
            // The Excel's first data line depends on where the titles were found, so it can only
            // be computed after matching.
            int excelStartRC = markParser.getExcelStartRC(curTitlesPositionLimit);
            int excelEndRC = markParser.getExcelEndRC();
            boolean importOutsideOfData = markParser.getAttr().isImportOutsideOfData();
            // An empty Excel range is only logged. The import still runs, collects no lines,
            // inserts nothing, and can still copy cells outside the data area.
            if (excelStartRC > excelEndRC) {
                FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Data_Not_Exits"));
            }
            // The error collector is passed in so problems found on the parsed data cells are
            // recorded before anything is written.
            ExcelImportDataChecker.checkBeforeImport(markParser.getDataList(), templateReport, direction, errorCollector);
            doImport(targetECReport,
                    curECReport,
                    excelImportDataList,
                    importColumnOrRowList,
                    curTitlesPositions,
                    curStartRC,
                    curEndRC,
                    excelStartRC,
                    excelEndRC,
                    curTitleRC,
                    curTitlesPositionLimit,
                    direction,
                    importOutsideOfData,
                    CellValueImporterFactory.create(new ImportCellValueProcessor(targetECReport, markParser.isShowValue()), recalculateInfoManager),
                    errorCollector);
            return true;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            errorCollector.collectFrontError(ExcelImportingErrorCode.UnknownError);
            return false;
        }
    }

    /**
     * Step order matters. Blank lines are counted before insertion changes the template, and the
     * insert count decides whether the template grows. The write step and the outside step both
     * need the resulting success flag to know whether the data area was extended.
     */
    private void doImport(WriteECReport targetECReport,
                          ECReport curECReport,
                          List<ColumnRowData<CellElement>> excelImportDataList,
                          List<Integer> importColumnOrRowList,
                          Point[] curTitlesPositions,
                          int curStartRC,
                          int curEndRC,
                          int excelStartRC,
                          int excelEndRC,
                          int curTitleRC,
                          int curTitlesPositionLimit,
                          ExcelImportDirection direction,
                          boolean importOutsideOfData,
                          CellValueImporter cellValueImporter,
                          ExcelImportErrorCollector errorCollector) {
        List<List<CellElement>> appendData = new ArrayList<List<CellElement>>();
        // Counts trailing template lines with no value in the import columns or rows. The default
        // insert count ignores this number, but overrides of computeInsertCount and
        // recalculateStartRC receive it.
        int blankLine = ExcelSheetImportUtils.calBlankLineCount(targetECReport, curStartRC, curEndRC, importColumnOrRowList, direction.isVertical());
        int insertCount = computeInsertCount(curStartRC, curEndRC, excelStartRC, excelEndRC, blankLine);
        boolean success = doAppendData(targetECReport,
                curECReport,
                excelImportDataList,
                curTitlesPositions,
                direction,
                curStartRC,
                curEndRC,
                excelStartRC,
                excelEndRC,
                insertCount,
                importColumnOrRowList,
                appendData,
                cellValueImporter,
                errorCollector);
        // By default the start line is unchanged, so Excel lines overwrite the template's data
        // area from its first line.
        int curStartRCAfterAppend = recalculateStartRC(curStartRC, curEndRC, blankLine);
        setDataAfterAppend(targetECReport,
                direction,
                appendData,
                importColumnOrRowList,
                curStartRCAfterAppend,
                curEndRC,
                success,
                cellValueImporter);
        importOutsideOfData(targetECReport,
                curECReport,
                curEndRC,
                excelEndRC,
                curTitleRC,
                curTitlesPositionLimit,
                insertCount,
                success,
                direction,
                importOutsideOfData,
                cellValueImporter);
    }

    private void importOutsideOfData(WriteECReport targetECReport, ECReport curECReport, int curEndRC, int excelEndRC, int curTitleRC, int curTitlesPositionLimit, int insertCount, boolean success, ExcelImportDirection direction, boolean importOutsideOfData, CellValueImporter cellValueImporter) {
        // Cells above the title and below the data area are touched only when the import attribute
        // asks for data outside the data area.
        if (importOutsideOfData) {
            // After a successful insert the template's data area has grown by insertCount lines,
            // so the area below it starts that much further down. On failure the original end is
            // kept.
            if (success) {
                curEndRC = curEndRC + insertCount;
            }
            // Records each Excel cell copied above the title or below the data, in first-seen
            // order, for the log message only.
            Set<CellElement> importedList = new LinkedHashSet<CellElement>();
            // 上；目标、填报、方向、标题行号、标题位置、导入器、导入过的Cell的集合
            setTitleAbove(targetECReport, curECReport, direction, curTitleRC, curTitlesPositionLimit, cellValueImporter, importedList);
            //下
            setDataBelow(targetECReport, curECReport, direction, curEndRC, excelEndRC, cellValueImporter, importedList);
            FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Import_Outside_Of_Data", String.valueOf(importedList)));
        }
    }

    /**
     * Writes the collected Excel lines one per template line: collected line i goes to template
     * line curStartRCAfterAppend + i.
     */
    protected void setDataAfterAppend(WriteECReport targetECReport,
                                      ExcelImportDirection direction,
                                      List<List<CellElement>> appendData,
                                      List<Integer> importColumnOrRowList,
                                      int curStartRCAfterAppend,
                                      int curEndRC,
                                      boolean success,
                                      CellValueImporter cellValueImporter) {

        int appendDataSize = appendData.size();
        for (int i = 0; i < appendDataSize; i++) {
            List<CellElement> cellElements = appendData.get(i);
            if (lineLargeEnd(success, curStartRCAfterAppend, curEndRC, i)) break;
            setData4Line(targetECReport, direction, cellElements, importColumnOrRowList, curStartRCAfterAppend, curEndRC, i, cellValueImporter);
        }
    }

    private void setData4Line(WriteECReport targetECReport, ExcelImportDirection direction, List<CellElement> cellElements,
                              List<Integer> importColumnOrRowList, int curStartRC, int curEndRC, int i, CellValueImporter cellValueImporter) {
        boolean isColumnImport = direction.isVertical();
        boolean isLineChanged = false;
        for (int k = 0; k < cellElements.size(); k++) {
            CellElement importCell = cellElements.get(k);
            // The k-th collected cell goes to the k-th entry of the import column or row list.
            // Cells with no writable template cell are skipped.
            WriteCellElement writeCellElement = getWriteCellElement(targetECReport, importColumnOrRowList.get(k), curStartRC, curEndRC, i, isColumnImport);
            if (writeCellElement == null) {
                continue;
            }
            // A cell flagged as deleted is revived so it can receive the value, and its line is
            // marked for size restoration.
            if (writeCellElement.isDel()) {
                isLineChanged = true;
                writeCellElement.setDel(false);
            }
            cellValueImporter.setValue4ExcelImport(writeCellElement, importCell);
        }
        restoreLineHeight(targetECReport, curStartRC + i, isLineChanged, isColumnImport);
    }

    /**
     * True only when the insert failed and the target line lies past curEndRC; after a successful
     * insert every collected line is written.
     */
    private boolean lineLargeEnd(boolean success, int curStartRCAfterAppend, int curEndRC, int i) {
        return !success && curStartRCAfterAppend + i > curEndRC;
    }

    //上次删除了值得行或列在给值后需要恢复其尺寸
    private void restoreLineHeight(WriteECReport targetECReport, int rc, boolean isLineChanged, boolean isColumnImport) {
        // In vertical import a line is a row, so its row height is restored; otherwise its column
        // width is restored. Only a size that is UNIT.ZERO is changed, and it becomes the small
        // DELTA unit, so other sizes stay as they are.
        if (isLineChanged) {
            if (isColumnImport) {
                if (targetECReport.getRowHeight(rc) == UNIT.ZERO) {
                    targetECReport.setRowHeight(rc, UNITConstants.DELTA);
                }
            } else {
                if (targetECReport.getColumnWidth(rc) == UNIT.ZERO) {
                    targetECReport.setColumnWidth(rc, UNITConstants.DELTA);
                }
            }
        }
    }

    protected WriteCellElement getWriteCellElement(WriteECReport targetECReport, int col, int curStartRC, int curEndRC, int i, boolean isColumnImport) {
        // Vertical import addresses the cell as column col, row curStartRC + i; horizontal import
        // swaps the two.
        return isColumnImport ? targetECReport.getWriteCellElement(col, curStartRC + i) : targetECReport.getWriteCellElement(curStartRC + i, col);
    }

    /**
     * 追加数据, 如果没有Data, 那么就只copy数据就好了
     */
    protected boolean doAppendData(WriteECReport targetECReport, ECReport curECReport,
                                   List<ColumnRowData<CellElement>> excelImportDataList,
                                   Point[] curTitlesPositions,
                                   ExcelImportDirection direction,
                                   int curStartRC, int curEndRC,
                                   int excelStartRC, int excelEndRC,
                                   int insertCount, List<Integer> importColumnOrRowList,
                                   List<List<CellElement>> appendData,
                                   CellValueImporter cellValueImporter,
                                   ExcelImportErrorCollector errorCollector) {
        boolean success = true;//不需要插入时视为成功
        // Lines are inserted only when the Excel has more data lines than the template area. A
        // false result makes the later write stop at the area's end, but Excel lines are still
        // collected below.
        if (insertCount > 0) {
            success = InsertDataProcessor.insertDataAndCheck(targetECReport, excelImportDataList, curStartRC, curEndRC, direction, insertCount, errorCollector);
        }
        // 按标题位置收集Excel中的每行数据
        insertCellInLine(excelStartRC, excelEndRC, curTitlesPositions, direction, curECReport, appendData);
        return success;
    }

    /**
     * Builds one list per Excel line, from excelStartRC to excelEndRC inclusive. Each list holds
     * the cells at the matched title positions in array order; null positions are left out, so
     * each list holds only matched titles.
     */
    private void insertCellInLine(int excelStartRC, int excelEndRC, Point[] curTitlesPositions, ExcelImportDirection direction, ECReport curECReport, List<List<CellElement>> appendData) {
        int titleSize = curTitlesPositions.length;
        boolean isColumnImport = direction.isVertical();
        for (int i = excelStartRC; i <= excelEndRC; i++) {

            List<CellElement> line = new ArrayList<CellElement>(titleSize);
            for (Point curTitlesPosition : curTitlesPositions) {
                if (curTitlesPosition != null) {
                    // The first argument is the column. In vertical import the column comes from
                    // the position's y and the row is the Excel line. In horizontal import the
                    // Excel line is the column and the position's x is the row.
                    line.add(curECReport.getCellElement(isColumnImport ? curTitlesPosition.y : i, isColumnImport ? i : curTitlesPosition.x));
                }
            }
            // With no title matched every line would be empty, so collection stops at once and
            // nothing is written.
            if (line.isEmpty()) {
                break;
            }
            appendData.add(line);
        }
    }

    protected int recalculateStartRC(int curStartRC, int curEndRC, int blankLine) {
        // Hook for subclasses: the default keeps the template's start line and ignores the end
        // line and the blank count.
        return curStartRC;
    }

    protected int computeInsertCount(int curStartRC, int curEndRC, int excelStartRC, int excelEndRC, int blankLine) {
        return Math.max(0, (excelEndRC - excelStartRC + 1) - (curEndRC - curStartRC + 1));
    }

    /**
     * 填写标题之上的数据
     */
    private void setTitleAbove(WriteECReport targetECReport, ECReport curECReport, ExcelImportDirection direction, int curTitleRC, int curTitlesPositionLimit, CellValueImporter cellValueImporter, Set<CellElement> importedList) {
        boolean isColumnImport = direction.isVertical();
        int colRowCount = isColumnImport ? curECReport.getColumnCount() : curECReport.getRowCount();
        int minRowCount = curTitlesPositionLimit >= curTitleRC ? 0 : curTitleRC - curTitlesPositionLimit;
        for (int i = curTitleRC - 1; i >= minRowCount; i--) {
            // The Excel line lies as far above the Excel title as the template line above the template title.
            setValueByLine(targetECReport, curECReport, isColumnImport, i, i - curTitleRC + curTitlesPositionLimit, colRowCount, cellValueImporter, importedList);
        }
    }

    /**
     * 填写数据行下方的数据
     */
    private void setDataBelow(WriteECReport targetECReport, ECReport curECReport, ExcelImportDirection direction, int curEndRC, int excelEndRC, CellValueImporter cellValueImporter, Set<CellElement> importedList) {
        boolean isColumnImport = direction.isVertical();
        int curReportColumnOrRowCount = isColumnImport ? curECReport.getColumnCount() : curECReport.getRowCount();
        int maxColumnOrRowCount = isColumnImport ? targetECReport.getRowCount() : targetECReport.getColumnCount();
        int curECReportRowOrColCount = isColumnImport ? curECReport.getRowCount() : curECReport.getColumnCount();
        // Excel lines after the last data line pair one-to-one with template lines after the data
        // area's end: Excel line excelEndRC + 1 goes to template line curEndRC + 1, and so on.
        int excelIndex = excelEndRC + 1;
        for (int i = curEndRC + 1; i < maxColumnOrRowCount; i++, excelIndex++) {
            // Stops when the Excel runs out of lines along the data direction; the loop condition
            // stops at the template's own line count.
            if (excelIndex >= curECReportRowOrColCount) {
                break;
            }
            setValueByLine(targetECReport, curECReport, isColumnImport, i, excelIndex, curReportColumnOrRowCount, cellValueImporter, importedList);
        }
    }

    /**
     * Walks the template cells of line i. For each one it reads the Excel cell at the same
     * position across the line in Excel line excelIndex; only non-null Excel cells are imported
     * and recorded.
     */
    private void setValueByLine(WriteECReport targetECReport, ECReport curECReport, boolean isColumnImport, int i, int excelIndex, int curReportColumnOrRowCount, CellValueImporter cellValueImporter, Set<CellElement> importedList) {
        Iterator wcStart = ExcelUtils.getColRowIterator(targetECReport, i, isColumnImport);
        while (wcStart.hasNext()) {
            WriteCellElement writeCellElement = (WriteCellElement) wcStart.next();
            // Ends the walk at the first template cell whose position across the line reaches the
            // Excel's column count (vertical) or row count (horizontal).
            if ((isColumnImport ? writeCellElement.getColumn() : writeCellElement.getRow()) >= curReportColumnOrRowCount) {
                break;
            }
            CellElement dataOutside = isColumnImport ? curECReport.getCellElement(writeCellElement.getColumn(), excelIndex) : curECReport.getCellElement(excelIndex, writeCellElement.getRow());
            if (dataOutside != null) {
                cellValueImporter.setValue4ExcelImport(writeCellElement, dataOutside);
                importedList.add(dataOutside);
            }
        }
    }

    /**
     * 检查标题匹配情况,到底匹配上了哪些标题,哪些没匹配上;打印日志
     */
    private void checkTitleMatch(Point[] curTitlesPositions, ECReport curECReport, ExcelImportDirection direction) {
        boolean isColumnImport = direction.isVertical();
        int titleColumnOrRowCount = isColumnImport ? curECReport.getColumnCount() : curECReport.getRowCount();
        // Collects the cross index of each title position; positions with a negative coordinate
        // are left out.
        Set<Integer> columnOrRowSet = new HashSet<Integer>();
        for (Point point : curTitlesPositions) {
            if (point.x >= 0 && point.y >= 0) {
                columnOrRowSet.add(isColumnImport ? point.y : point.x);
            }
        }
        List<String> success = new ArrayList<String>();
        List<String> notFound = new ArrayList<String>();
        // Every column (vertical) or row (horizontal) of the Excel sheet, up to its count, is
        // classed as matched or not matched, labelled by titleIndex2String. Both lists are logged
        // in one message.
        for (int i = 0; i < titleColumnOrRowCount; i++) {
            if (columnOrRowSet.contains(i)) {
                success.add(titleIndex2String(i, isColumnImport));
            } else {
                notFound.add(titleIndex2String(i, isColumnImport));
            }
        }
        FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Title_Match_Info", String.valueOf(success), String.valueOf(notFound)));
    }

    private String titleIndex2String(int index, boolean isColumnImport) {
        // The flag passed to RowColumnUtils is the inverse of isColumnImport, so the kind of label
        // follows the import direction.
        return RowColumnUtils.num2String(index, !isColumnImport);
    }
}
