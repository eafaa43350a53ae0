/*
 * Static helpers shared by the Excel import code. One group converts design-time cell positions in
 * a WriteECReport into positions in the expanded result grid, using the report's row and column
 * mapping arrays and the expansion sizes of a cell and its parent cells. Another group finds
 * sheets and their ExcelImportAttribute by sheet name. The rest convert ImportType arrays to
 * comma-separated codes and back, turn cell values into trimmed strings, and let callers walk a
 * row or a column through one code path chosen by a boolean flag. No state is kept between calls.
 */
package com.fr.plugin.excel.base.util;

import com.fr.base.ResultFormula;
import com.fr.general.GeneralUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.cellcase.CellElementCase;
import com.fr.report.elementcase.ElementCase;
import com.fr.report.report.TemplateReport;
import com.fr.report.report.WriteECReport;
import com.fr.stable.ArrayUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.ColumnRow;
import com.fr.stable.StableUtils;
import com.fr.stable.collections.CollectionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Excel导入功能通用方法
 *
 */
public class ExcelUtils {
    /**
     * The mapping arrays are indexed by result position and hold design positions, so the last
     * index that holds the design row or column is the final result cell it expanded into. For
     * example, a row mapping of [0, 1, 1, 1, 2] sends design row 1 to result row 3. A null input
     * gives (-1, -1).
     */
    public static ColumnRow getLastResultColumnRow(WriteECReport tbl, ColumnRow cRow) {
        if (cRow == null) {
            return ColumnRow.valueOf(-1, -1);
        } else {
            int[] rowMapping = tbl.getRowMappingArray();
            int[] colMapping = tbl.getColumnMappingArray();
            int row = ArrayUtils.lastIndexOf(rowMapping, cRow.getRow());
            int col = ArrayUtils.lastIndexOf(colMapping, cRow.getColumn());
            return ColumnRow.valueOf(col, row);
        }
    }

    /**
     * Vertical imports reuse the plain mapping lookup for both axes. Horizontal imports take only
     * the row from the mapping and derive the column from the cell's expanded width.
     */
    public static ColumnRow getLastResultColumnRow(WriteECReport writeReport, ColumnRow originalColumnRow, boolean vertical) {
        if (originalColumnRow == null) {
            return ColumnRow.valueOf(-1, -1);
        }
        if (vertical) {
            return getLastResultColumnRow(writeReport, originalColumnRow);
        }
        int[] rowMappingArray = writeReport.getRowMappingArray();
        int rowIndex = ArrayUtils.lastIndexOf(rowMappingArray, originalColumnRow.getRow());

        // The result position of the design cell and its written element are looked up first,
        // because that element's expand attributes start the parent chain used to compute the
        // width.
        ColumnRow dCR = writeReport.getResultColumnRow(originalColumnRow);
        WriteCellElement dCE = writeReport.getWriteCellElement(dCR.getColumn(), dCR.getRow());
        CellExpandAttr cellExpandAttr = dCE.getCellExpandAttr();
        int size = getExpandSize(writeReport, originalColumnRow.getColumn(), originalColumnRow.getRow(), cellExpandAttr, vertical);

        // The last column is the first result column plus the total expanded width minus one; e.g.
        // a cell landing at column 4 with width 6 ends at column 9.
        int colIndex = dCR.getColumn() + size - 1;

        return ColumnRow.valueOf(colIndex, rowIndex);
    }

    /**
     * Multiplies the cell's own box expand size by the size of each parent along the chain (left
     * parents when vertical, up parents otherwise) until a cell has no such parent. For instance,
     * an own size of 3 under a parent of size 2 with no grandparent gives 6.
     */
    private static int getExpandSize(WriteECReport report, int col, int row, CellExpandAttr cellExpandAttr, boolean vertical) {
        int resultSize = report.getBoxExpandSize(col, row, vertical);
        CellExpandAttr tmpExpandAttr = cellExpandAttr;
        ColumnRow temp;
        // 计算设计时间的格子跨度
        while ((temp = getExpandDirParent(vertical, tmpExpandAttr)) != null) {
            int tempCol = temp.column;
            int tempRow = temp.row;
            // The parent is given in design coordinates. Its expand attributes are read from the
            // cell at its result position so the walk can continue, while its size is still
            // requested using the design coordinates.
            ColumnRow tempResultCR = report.getResultColumnRow(ColumnRow.valueOf(tempCol, tempRow));

            CellElement tempResultCE = report.getCellElement(tempResultCR.getColumn(), tempResultCR.getRow());
            tmpExpandAttr = tempResultCE.getCellExpandAttr();
            resultSize *= report.getBoxExpandSize(tempCol, tempRow, vertical);
        }
        return resultSize;
    }

    private static ColumnRow getExpandDirParent(boolean vertical, CellExpandAttr cellExpandAttr) {
        return vertical ? cellExpandAttr.getLeftParentColumnRow() : cellExpandAttr.getUpParentColumnRow();
    }

    /**
     * Returns the report of the first sheet whose name equals the argument, or null when none
     * does; the TemplateWorkBook overload below does the same for template reports.
     */
    public static WriteECReport getReportByName(WriteWorkBook workBook, String name) {
        int tplCount = workBook.getReportCount();
        for(int i = 0; i < tplCount; i++) {
            if (AssistUtils.equals(workBook.getReportName(i), name)) {
                return workBook.getWriteReport(i);
            }
        }
        return null;
    }

    /**
     * Reads the attribute stored under the key "ExcelImportAttribute" and casts it; gives null
     * when the sheet is missing or carries no such attribute.
     */
    public static ExcelImportAttribute getImportAttrByName(WriteWorkBook workBook, String name) {
        WriteECReport report = getReportByName(workBook, name);
        if(report != null){
            return (ExcelImportAttribute)report.getAttributeTarget("ExcelImportAttribute");
        }
        return null;
    }

    public static TemplateReport getReportByName(TemplateWorkBook workBook, String name) {
        int tplCount = workBook.getReportCount();
        for(int i = 0; i < tplCount; i++) {
            if (AssistUtils.equals(workBook.getReportName(i), name)) {
                return workBook.getTemplateReport(i);
            }
        }
        return null;
    }

    /**
     * 获取指定 sheet 名称对应的索引。
     */
    public static int getSheetIndexByName(FineBook workbook, String sheetName) {
        // Uses the same name comparison but returns the position; the first match wins and -1
        // means absent.
        int count = workbook.getReportCount();
        for (int i = 0; i < count; i++) {
            if (com.fr.stable.StringUtils.equals(workbook.getReportName(i), sheetName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 解析单元格返回的 resultStr，ResultFormula 取其结果，其余转为字符串
     */
    public static String cellValueToString(Object obj) {
        // Null becomes an empty string, and the final trim removes surrounding whitespace from the
        // cell text before callers see it.
        if (obj == null) {
            return "";
        }
        if (obj instanceof ResultFormula) {
            obj = ((ResultFormula) obj).getResult();
        }
        return GeneralUtils.objectToString(obj).trim();
    }

    /**
     * Joins the numeric codes with commas and strips the trailing comma, e.g. [CLEAN, APPEND]
     * gives "1,3"; string2ImportType reverses this.
     */
    public static String importType2String(ImportType[] importType) {
        if (ArrayUtils.isEmpty(importType)) {
            return "";
        }
        StringBuilder value = new StringBuilder();
        for (ImportType type : importType) {
            value.append(type.getValue()).append(",");
        }
        return value.substring(0, value.length() - 1);
    }

    /**
     * Each part must be a plain integer: "1,3" gives [CLEAN, APPEND] and an unknown code like "9"
     * gives NONE. Input such as "1, 3" or "1,,3" makes parseInt throw, which is logged and yields
     * an empty array.
     */
    public static ImportType[] string2ImportType(String str) {
        if (com.fr.stable.StringUtils.isEmpty(str)) {
            return new ImportType[0];
        }
        try {
            if (!str.contains(",")) {
                return new ImportType[] { ImportType.fromInteger(Integer.parseInt(str)) };
            }
            String[] split = str.split(",");
            ImportType[] result = new ImportType[split.length];
            for (int i = 0; i < split.length; i++) {
                result[i] = ImportType.fromInteger(Integer.parseInt(split[i]));
            }
            return result;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return new ImportType[0];
        }

    }

    /**
     * 判断字符串是否是数字
     */
    public static boolean isNum(String str) {
        // Null or empty text is not a number; otherwise every character must pass
        // StableUtils.isNum.
        if (com.fr.stable.StringUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!StableUtils.isNum(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The flag chooses a row iterator (true) or a column iterator (false) at index, so scanning
     * code can serve both orientations.
     */
    public static Iterator getColRowIterator(ElementCase ec, int index, boolean row) {
        return row ? ec.getRow(index) : ec.getColumn(index);
    }

    /**
     * Cell lookups take the column first, then the row. With row true, firIndex is the fixed row
     * and index moves along its columns; with row false, firIndex is the fixed column and index
     * moves down its rows.
     */
    public static CellElement getCellElement(CellElementCase eca, int firIndex, int index, boolean row) {
        return row ? eca.getCellElement(index, firIndex) : eca.getCellElement(firIndex, index);
    }

    /**
     * Follows the same orientation rule as getCellElement, for written cells of a WriteECReport.
     */
    public static WriteCellElement getWriteCellElement(WriteECReport elementCase, int firstIndex, int index, boolean row) {
        return row ? elementCase.getWriteCellElement(index, firstIndex) : elementCase.getWriteCellElement(firstIndex, index);
    }

    /**
     * 判定此 RowColumn 是否为空
     */
    public static boolean isEmptyRowColumn(RowColumn rowColumn) {
        // Null counts as empty, as does anything equal to RowColumn.EMPTY; isEmptySmartRowColumn
        // applies the same rule to SmartRowColumn.
        return rowColumn == null || AssistUtils.equals(rowColumn, RowColumn.EMPTY);
    }

    /**
     * 判定此 SmartRowColumn 是否为空
     */
    public static boolean isEmptySmartRowColumn(SmartRowColumn smartRowColumn) {
        return smartRowColumn == null || AssistUtils.equals(smartRowColumn, SmartRowColumn.EMPTY);
    }

    /**
     * 如果dataList数据为空，返回0；反之，返回列数
     */
    public static <T> int getDataListSpan(List<ColumnRowData<T>> dataList) {
        // The span is taken from the first entry only.
        if (CollectionUtils.isEmpty(dataList)) {
            return 0;
        }
        return dataList.get(0).getSize();
    }

    /**
     * 判断模板里指定sheet是否有ExcelImportAttribute属性
     */
    public static boolean hasImportAttribute(WriteWorkBook workBook, String sheetName) {
        // Only the first sheet with that name is checked, and a missing sheet gives false.
        int tplCount = workBook.getReportCount();
        for (int i = 0; i < tplCount; i++) {
            if (AssistUtils.equals(workBook.getReportName(i), sheetName)) {
                return workBook.getWriteReport(i).getAttributeTarget("ExcelImportAttribute") != null;
            }
        }
        return false;
    }
}
