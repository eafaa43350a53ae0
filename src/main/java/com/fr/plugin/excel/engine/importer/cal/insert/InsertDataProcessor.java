/*
 * Grows a fill-in report by inserting lines so that imported data fits. insertDataAndCheck first
 * checks the data cells against the import direction. It then tries lines from endRC back to
 * startRC, and within each line tries cells in the order ColumnRowDataSorter gives. It stops at
 * the first cell where simpleAppendData succeeds. Failures are recorded in the collector as front
 * errors.
 */
package com.fr.plugin.excel.engine.importer.cal.insert;

import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.error.ExcelImportingErrorCode;
import com.fr.plugin.excel.engine.importer.cal.ColumnRowDataSorter;
import com.fr.plugin.excel.engine.importer.collect.error.ExcelImportErrorCollector;
import com.fr.plugin.excel.engine.importer.sheet.util.ExcelSheetImportUtils;
import com.fr.report.cell.CellElement;
import com.fr.report.report.WriteECReport;
import com.fr.stable.ColumnRow;

import java.util.List;

public class InsertDataProcessor {

    /**
     * 执行追加行并做checkCellDirection
     * simpleAppendData 方法有执行失败的情况
     */
    public static boolean insertDataAndCheck(WriteECReport report, List<ColumnRowData<CellElement>> dataList,
                                             int startRC, int endRC, ExcelImportDirection direction, int appendLineCnt, ExcelImportErrorCollector collector) {
        // The direction check runs before any change, so the report is left untouched when the
        // data cannot follow the direction.
        if (!ExcelSheetImportUtils.checkCellDirection(dataList, direction)) {
            collector.collectFrontError(ExcelImportingErrorCode.DirectionNotExist);
            return false;
        }
        boolean result = insertData(report, startRC, endRC, direction, appendLineCnt);
        if (!result) {
            // This path is reached only when no cell on any line in the range accepted the append.
            collector.collectFrontError(ExcelImportingErrorCode.InsertLineError);
            FineLoggerFactory.getLogger().error(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Append_Line_Error"));
        }
        return result;
    }

    /**
     * 对填报模版之后的数据进行插入
     *
     * @param startRC 从第几个单元格（行或列）进行追加
     * @param endRC   追加到第几个单元格（行或列）就停止
     */
    private static boolean insertData(WriteECReport report, int startRC, int endRC, ExcelImportDirection direction,
                                      int appendLineCnt) {
        // Counting down means the last line is tried first, and earlier lines are tried only when
        // every cell on later lines failed. For example, startRC=3 and endRC=5 try 5, then 4, then
        // 3. When startRC exceeds endRC, nothing runs and the result is false.
        for (int i = endRC; i >= startRC; i--) {
            if (insertDataByLine(report, i, appendLineCnt, direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 对同一行（列）中的单元格进行插入行（列）处理，有一个单元格插入成功即返回
     *
     * @param lineLower 开始进行追加数据处理的行（列）
     */
    private static boolean insertDataByLine(WriteECReport report, int lineLower, int appendLineCnt, ExcelImportDirection direction) {
        List<CellElement> cellList = ColumnRowDataSorter.sortUncertainRectList(report, direction, lineLower);
        for (CellElement ce : cellList) {
            if (insertData(report, ce, appendLineCnt, direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 真正执行插入行或插入列
     */
    private static boolean insertData(WriteECReport report, CellElement ce, int num, ExcelImportDirection direction) {
        try {
            // A cell that fails the direction check is skipped silently, and the caller moves on
            // to the next candidate.
            if (!ExcelSheetImportUtils.checkCellDirection(ce, direction)) {
                return false;
            }
            // num lines are appended at this cell's position. Any exception is caught, logged at
            // debug level with the cell, and turned into false so the search continues.
            report.simpleAppendData(ColumnRow.valueOf(ce.getColumn(), ce.getRow()), false, num, true, false);
            return true;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().debug("insert line error : {}", ce);
            return false;
        }
    }

}
