/*
 * Gathers, once at construction, the locations and cell lists that a sheet import needs. Title and
 * data locations come from the import attribute; they are adjusted and extended against the
 * current report, while the previous Excel positions come from the saved conf. The cells are then
 * read into column-row lists, and title and data lines are paired by index. The RC methods turn
 * these locations into start and end row or column numbers, using rows when the direction is
 * vertical.
 */
package com.fr.plugin.excel.engine.importer.cal.parse;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.ColumnRowData;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.util.ExcelAttributeUtils;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.importer.cal.cr.CellElementColumnRowData;
import com.fr.report.cell.CellElement;
import com.fr.report.report.ECReport;
import com.fr.report.report.TemplateReport;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用来获取当前sheet使用到的属性数据
 */
public class ImportSheetMarkParser {
    private final WriteECReport curReport;//当前的报表
    private final TemplateReport curTemplate;//当前报表的模板
    private final ECReport excelReport;//excel的数据
    private final ExcelImportAttribute attr; // 导入的属性数据
    private final ExcelImportSheetConf conf;  // 导入时记住的属性数据
    private Location curTitle; //当前的标题位置
    private Location curData; //当前的数据定位
    /**
     * Title location after calculateExtendable on the current report, the counterpart of
     * curExtendData.
     */
    private Location curExtendTitle;
    private Location curExtendData; // 根据导入逻辑确定出具体的位置
    private Location excelTitle; // 上次导入时的标题定义
    private Location excelData; // 上次导入的数据的定位
    private List<ColumnRowData<CellElement>> dataList; //模板定义中的数据
    private List<ColumnRowData<CellElement>> curExtendTitleList;  // 记住当前的标题 用来匹配
    private List<ColumnRowData<CellElement>> curExtendDataList;  // 记住当前的数据 用来匹配

    public ImportSheetMarkParser(WriteECReport currentReport, ExcelImportAttribute attr) {
        // Here the template, Excel report and conf are null. dataList ends up empty because the
        // reader returns an empty map for a null report.
        this(currentReport, null, null, attr, null);
    }

    public ImportSheetMarkParser(WriteECReport currentReport, TemplateReport currentTemplate,
                                 ECReport excelReport, ExcelImportAttribute attr, ExcelImportSheetConf conf) {
        this.curReport = currentReport;
        this.curTemplate = currentTemplate;
        this.excelReport = excelReport;
        this.attr = attr;
        this.conf = conf;
        // Everything is computed in the constructor. initLocation must run first, because the list
        // step reads curData and both extended locations.
        init();
    }

    private void init() {
        initLocation();
        initTitleAndDataList();
    }

    /**
     * <pre>
     * location相关的数据在此处进行生成，生成的数据有
     *    curTitle, curData, curExtendTitle, curExtendData, excelTitle, excelData
     *
     * </pre>
     */
    private void initLocation() {
        this.curTitle = LocationUtils.check(attr.getTitleLo());
        this.curData = LocationUtils.check(attr.getDataLo());
        // Both checked locations go through dealTitleOrData on the current report before the
        // extended locations are calculated from them.
        ExcelAttributeUtils.dealTitleOrData(curReport, curTitle);
        ExcelAttributeUtils.dealTitleOrData(curReport, curData);
        this.curExtendTitle = ExcelAttributeUtils.calculateExtendable(curReport, curTitle, getDirection());
        this.curExtendData = ExcelAttributeUtils.calculateExtendable(curReport, curData, getDirection());
        if (conf != null) {
            this.excelTitle = LocationUtils.str2location(conf.getExcelTitle());
            this.excelData = LocationUtils.str2location(conf.getExcelData());
        } else {
            // Without conf, no saved text exists; the Excel locations are still parsed, and the RC
            // methods test them with validate before use.
            this.excelTitle = LocationUtils.str2location("");
            this.excelData = LocationUtils.str2location("");
        }
    }

    private void initTitleAndDataList() {
        // dataList is read from the template at the unextended data location, while both maps come
        // from the current report at the extended locations.
        this.dataList = new CellElementColumnRowData().getListByLocation((WorkSheet) curTemplate, curData, getDirection());
        Map<Integer, ColumnRowData<CellElement>> curTitleMap = new CellElementColumnRowData().getValueByLocation(curReport, curExtendTitle, getDirection());
        Map<Integer, ColumnRowData<CellElement>> curDataMap = new CellElementColumnRowData().getValueByLocation(curReport, curExtendData, getDirection());
        this.curExtendTitleList = new ArrayList<ColumnRowData<CellElement>>();
        this.curExtendDataList = new ArrayList<ColumnRowData<CellElement>>();
        matchTitleAndData(curTitleMap, curDataMap, curExtendTitleList, curExtendDataList);
    }

    public ExcelImportAttribute getAttr() {
        return attr;
    }

    public ExcelImportSheetConf getConf() {
        return conf;
    }

    public Location getCurTitle() {
        return curTitle;
    }

    public Location getCurData() {
        return curData;
    }

    public Location getCurExtendTitle() {
        return curExtendTitle;
    }

    public Location getCurExtendData() {
        return curExtendData;
    }

    public Location getExcelTitle() {
        return excelTitle;
    }

    public Location getExcelData() {
        return excelData;
    }

    public List<ColumnRowData<CellElement>> getCurExtendTitleList() {
        return curExtendTitleList;
    }

    public List<ColumnRowData<CellElement>> getCurExtendDataList() {
        return curExtendDataList;
    }

    public List<ColumnRowData<CellElement>> getDataList() {
        return dataList;
    }

    /**
     * 得到扩展数据的起始位置
     *
     * @return 扩展数据的起始行或列
     */
    public int getCurStartRC() {
        return getStartRC(curExtendData, getDirection());
    }

    /**
     * 得到数据的终止位置
     */
    public int getCurEndRC() {
        return getEndRC(curExtendData, getDirection());
    }

    public int getCurTitleRC() {
        return getStartRC(curExtendTitle, getDirection());
    }

    /**
     * excel最后一行行号或者列号
     */
    public int getExcelEndRC() {
        // A valid saved data location gives its end clamped to the Excel size. Otherwise, the end
        // is derived from the sizes of the current and Excel reports.
        boolean isVertical = getDirection().isVertical();
        if (LocationUtils.validate(excelData)) {
            return calExcelEndRC(excelReport, isVertical);
        } else {
            boolean importOutsideOfData = attr.isImportOutsideOfData();
            return calExcelEndRC(curReport, excelReport, getCurEndRC(), importOutsideOfData, isVertical);
        }
    }

    /**
     * excel数据开始的行或列号
     */
    public int getExcelStartRC(int curStartRC) {
        boolean isVertical = getDirection().isVertical();
        // The start is taken in order of preference from the saved data start, then the line after
        // the saved title, then curStartRC plus the title span. For example, curStartRC=4 with a
        // two-line title gives 6.
        if (LocationUtils.validate(excelData)) {
            return isVertical ? excelData.getStartRow() : excelData.getStartCol();
        } else if (LocationUtils.validate(excelTitle)) {
            return isVertical ? excelTitle.getEndRow() + 1 : excelTitle.getEndCol() + 1;
        } else {
            return curStartRC + getCurTitleSpan();
        }
    }


    /**
     * 当前标题占的行或列数
     */
    public int getCurTitleSpan() {
        boolean isVertical = getDirection().isVertical();
        // For example, a vertical title over rows 2..3 gives 3-2+1 = 2.
        return isVertical ? curExtendTitle.getEndRow() - curExtendTitle.getStartRow() + 1 :
                curExtendTitle.getEndCol() - curExtendTitle.getStartCol() + 1;
    }

    public boolean isShowValue() {
        return attr.isShowValue();
    }

    public ExcelImportDirection getDirection() {
        return attr.getDirection();
    }

    private void matchTitleAndData(Map<Integer, ColumnRowData<CellElement>> curTitleMap, Map<Integer, ColumnRowData<CellElement>> curDataMap,
                                   List<ColumnRowData<CellElement>> retTitleList, List<ColumnRowData<CellElement>> retDataList) {
        // Only indices present in both maps are kept, and both lists grow in step, so position k
        // in each refers to the same line.
        for (int i : curTitleMap.keySet()) {
            if (curDataMap.containsKey(i)) {
                retTitleList.add(curTitleMap.get(i));
                retDataList.add(curDataMap.get(i));
            }
        }
    }

    private int calExcelEndRC(WriteECReport currentReport, ECReport excelReport,
                              int curDataEndRC, boolean isShowOutSideData, boolean isVertical) {
        int excelReportRC = isVertical ? excelReport.getRowCount() : excelReport.getColumnCount();
        if (isShowOutSideData) {
            int currentReportRC = isVertical ? currentReport.getRowCount() : currentReport.getColumnCount();
            // This counts the lines the template holds after its data. For example, with Excel 20
            // rows, current report 15 rows and data ending at row 9, there are 15-9-1 = 5 lines
            // after the data, and the end is 20-5-1 = 14.
            int currentReportAppendRC = currentReportRC - curDataEndRC - 1;
            //excel中超出的部分减去当前模版下面追加的就是真正的数据终止位置
            return excelReportRC - currentReportAppendRC - 1;
        } else {
            // 数据行或列不管，返回最后一个
            return excelReportRC - 1;
        }
    }

    private int calExcelEndRC(ECReport excelReport, boolean isVertical) {
        int excelReportRC = isVertical ? excelReport.getRowCount() : excelReport.getColumnCount();
        int dataEndRC = isVertical ? this.excelData.getEndRow() : this.excelData.getEndCol();
        // The saved end is clamped to the last real line. For example, a saved end row of 30 with
        // a 25-row Excel gives 24.
        if (dataEndRC >= excelReportRC) {
            return excelReportRC - 1;
        }
        return dataEndRC;
    }

    private int getStartRC(Location location, ExcelImportDirection direction) {
        // A vertical import uses row numbers and a horizontal one uses column numbers; getEndRC
        // applies the same rule.
        return direction.isVertical() ? location.getStartRow() : location.getStartCol();
    }

    private int getEndRC(Location location, ExcelImportDirection direction) {
        return direction.isVertical() ? location.getEndRow() : location.getEndCol();
    }
}
