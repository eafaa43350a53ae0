/*
 * Builds per-sheet import configurations by pairing each sheet name from a source with a sheet of
 * the import WriteWorkBook. The source is either a template workbook or a plain array of names.
 * The public createImportConf overloads wrap that source in a SheetInfoHelper, and the private
 * overload walks it by index, calls create for each sheet and drops the null results. create reads
 * the ExcelImportTemplateAttr mark on the workbook, whose SheetMatchType selects matching by name
 * or by position. With automatic matching, a sheet that has no matching template sheet, or whose
 * match lacks import attributes, produces no configuration. With manual matching such a sheet is
 * kept and left unimported.
 */
package com.fr.plugin.excel.base.web.facotry;

import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;
import com.fr.plugin.excel.base.bean.sheet.SheetTarget;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.stable.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcelImportSheetConfFactory {
    /**
     * Example: automatic matching, name match, source sheet "Data" and no workbook sheet named
     * "data" in any case. getTemplateSheet returns null, sheetConfIsNull returns true and create
     * returns null. With manual matching the same input gives a conf with excelSheet "Data",
     * templateSheet null and imported false. If the workbook has no attr mark, the template sheet
     * is never looked up or checked.
     */
    public static ExcelImportSheetConf create(SheetTarget sheetTarget, WriteWorkBook wtb, ExcelImportStrategy strategy) {
        boolean manualMatch = strategy.isSheetManualMatch();
        ExcelImportSheetConf importSheetConf = new ExcelImportSheetConf();
        importSheetConf.setExcelSheet(sheetTarget.getName());
        // The mark is looked up by this fixed name and then cast, so any mark stored under that
        // name must be an ExcelImportTemplateAttr.
        ExcelImportTemplateAttr excelImportTemplateAttr = (ExcelImportTemplateAttr) wtb.getAttrMark("ExcelImportTemplateAttr");
        if (excelImportTemplateAttr != null) {
            String templateSheet = getTemplateSheet(excelImportTemplateAttr.getSheetMatchType(), sheetTarget, wtb);
            if (sheetConfIsNull(wtb, templateSheet, manualMatch)) {
                return null;
            }
            importSheetConf.setTemplateSheet(templateSheet);
        }
        // Only automatic matching marks the sheet as imported; a manually matched conf keeps the
        // default false.
        if (!manualMatch) {
            importSheetConf.setImported(true);
        }
        return importSheetConf;
    }

    /**
     * sheet配置为空的情况：自动匹配的情况下，模板sheet不存在或者没有导入单元格属性
     *
     * @param wtb        模板
     * @param sheet      模板sheet
     * @param manualMatch 是否手动匹配
     * @return true 表示无配置
     */
    private static boolean sheetConfIsNull(WriteWorkBook wtb, String sheet, boolean manualMatch) {
        // Short-circuits: when sheet is null, hasImportAttribute is not called. A manual match
        // never counts as empty, even with a null sheet.
        return (sheet == null || !ExcelUtils.hasImportAttribute(wtb, sheet)) && !manualMatch;
    }

    /**
     * Any match type other than NameMatch or IndexMatch, null included, falls through and returns
     * null, which the automatic path treats as having no configuration.
     */
    public static String getTemplateSheet(SheetMatchType matchType, SheetTarget sheetTarget, WriteWorkBook wtb) {
        String matchSheet = null;
        if (matchType == SheetMatchType.NameMatch) {
            matchSheet = getTemplateSheetByName(sheetTarget, wtb);
        } else if (matchType == SheetMatchType.IndexMatch) {
            matchSheet = getTemplateSheetByIndex(sheetTarget, wtb);
        }
        return matchSheet;
    }

    private static String getTemplateSheetByName(SheetTarget sheetTarget, WriteWorkBook wtb) {
        String sheetName = sheetTarget.getName();
        // The first case-insensitive match in workbook order wins, and the workbook's own spelling
        // is returned. For example, source "sheet1" returns template "Sheet1".
        for (int i = 0, len = wtb.getReportCount(); i < len; i++) {
            String templateSheet = wtb.getReportName(i);
            // 名称相等（忽略大小写）
            if (StringUtils.equalsIgnoreCase(templateSheet, sheetName)) {
                return templateSheet;
            }
        }
        return null;
    }

    private static String getTemplateSheetByIndex(SheetTarget sheetTarget, WriteWorkBook wtb) {
        int sheetIndex = sheetTarget.getIndex();
        // Indexes that are negative or at least the report count give null instead of reaching
        // getReportName.
        if (sheetIndex >= 0 && sheetIndex < wtb.getReportCount()) {
            return wtb.getReportName(sheetIndex);
        }
        return null;
    }

    /**
     * 创建导入配置时，需要根据模板sheet配置信息，即指定哪些单元格与excel对应，自动将模板中的sheet和Excel中的sheet匹配，生成导入配置数据
     *
     * @param importBook   模板对应的workBook
     * @param templateBook 模板workBook
     * @param strategy     创建import sheet 配置所使用的导入策略
     * @return 根据excel sheet 和模板sheet 生成的Excel导入数据配置， 主要是指向定位，对于excel对应到模板的导入方式，数据配置中没有具体数据
     */
    public static List<ExcelImportSheetConf> createImportConf(WriteWorkBook importBook, TemplateWorkBook templateBook, ExcelImportStrategy strategy) {
        // Uses the template workbook's reports, in workbook order, as the list of source sheets.
        return createImportConf(importBook, new WorkBookHelper(templateBook), strategy);
    }

    public static List<ExcelImportSheetConf> createImportConf(WriteWorkBook importBook, String[] excelSheets, ExcelImportStrategy strategy) {
        return createImportConf(importBook, new SheetNameHelper(excelSheets), strategy);
    }

    /**
     * The loop index i becomes the SheetTarget index, so index matching pairs the i-th source
     * sheet with the i-th workbook sheet. The result keeps source order and may be shorter than
     * the source, or empty.
     */
    private static List<ExcelImportSheetConf> createImportConf(WriteWorkBook importBook, SheetInfoHelper helper, ExcelImportStrategy strategy) {
        List<ExcelImportSheetConf> sheetConfs = new ArrayList<>();
        for (int i = 0, len = helper.getSheetCount(); i < len; i++) {
            ExcelImportSheetConf confItem = create(SheetTarget.create(helper.getSheetName(i), i), importBook, strategy);
            // confItem为null表示没有可用的模板sheet配置
            if (confItem != null) {
                sheetConfs.add(confItem);
            }
        }
        return sheetConfs;
    }

    /**
     * Adapts a FineBook so that its report count and report names serve as the source sheets.
     */
    static class WorkBookHelper implements SheetInfoHelper {
        private final FineBook templateBook;

        public WorkBookHelper(FineBook fineBook) {
            this.templateBook = fineBook;
        }

        @Override
        public int getSheetCount() {
            return this.templateBook.getReportCount();
        }

        @Override
        public String getSheetName(int idx) {
            return templateBook.getReportName(idx);
        }
    }

    /**
     * Adapts a name array; the array is held by reference and read by index, so the index must
     * stay below its length.
     */
    static class SheetNameHelper implements SheetInfoHelper {
        private final String[] excelSheets;

        public SheetNameHelper(String[] sheetNames) {
            this.excelSheets = sheetNames;
        }

        @Override
        public int getSheetCount() {
            return excelSheets.length;
        }

        @Override
        public String getSheetName(int idx) {
            return excelSheets[idx];
        }
    }

    /**
     * Minimal indexed view of source sheet names that both helpers provide to the shared
     * createImportConf loop.
     */
    interface SheetInfoHelper {
        int getSheetCount();

        String getSheetName(int idx);
    }
}
