/*
 * Carries everything the import-mark dialog shows for one sheet: the sheet name, the sheet's own
 * import attribute, the workbook-wide template attribute and two flags about the other sheets.
 * ExcelImportAttrAction builds it with create() to fill ExcelImportAttrPane, and the pane's
 * update() hands a new instance back for saving.
 */
package com.fr.plugin.excel.ui.attr;

import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;

/**
 * Excel导入标记属性
 */
public class ExcelImportAttr {
    /**
     * Only used for display; ExcelImportAttrPane.update() never sets it, so instances returned
     * from the dialog carry null here.
     */
    private String sheetName;
    /**
     * 插件属性
     */
    private ExcelImportAttribute currentSheetAttr;

    /**
     * 模板相关属性
     */
    private ExcelImportTemplateAttr templateAttr;

    /**
     * 其他sheet是否默认选中智能
     */
    private boolean otherSheetSmartOpened;

    /**
     * 当前模板是否已经被智能导入过
     */
    private boolean historyImported;

    /**
     * Shorthand that assumes the other sheets have smart import on (true) and that the template
     * was never imported before (false); the action then corrects both with checkOtherSheetSmart.
     */
    public static ExcelImportAttr create(String sheetName, ExcelImportAttribute currentSheetAttr, ExcelImportTemplateAttr templateAttr) {
        return create(sheetName, currentSheetAttr, templateAttr, true, false);
    }

    /**
     * Builds the instance through its setters; any argument may be null, since nothing here checks
     * it.
     */
    public static ExcelImportAttr create(String sheetName, ExcelImportAttribute currentSheetAttr,
                                         ExcelImportTemplateAttr templateAttr,
                                         boolean otherSheetSmartOpened, boolean historyImported) {
        ExcelImportAttr attr = new ExcelImportAttr();
        attr.setSheetName(sheetName);
        attr.setCurrentSheetAttr(currentSheetAttr);
        attr.setTemplateAttr(templateAttr);
        attr.setOtherSheetSmartOpened(otherSheetSmartOpened);
        attr.setHistoryImported(historyImported);
        return attr;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public ExcelImportAttribute getCurrentSheetAttr() {
        return currentSheetAttr;
    }

    public void setCurrentSheetAttr(ExcelImportAttribute currentSheetAttr) {
        this.currentSheetAttr = currentSheetAttr;
    }

    public ExcelImportTemplateAttr getTemplateAttr() {
        return templateAttr;
    }

    public void setTemplateAttr(ExcelImportTemplateAttr templateAttr) {
        this.templateAttr = templateAttr;
    }

    public boolean isOtherSheetSmartOpened() {
        return otherSheetSmartOpened;
    }

    public void setOtherSheetSmartOpened(boolean otherSheetSmartOpened) {
        this.otherSheetSmartOpened = otherSheetSmartOpened;
    }

    public boolean isHistoryImported() {
        return historyImported;
    }

    public void setHistoryImported(boolean historyImported) {
        this.historyImported = historyImported;
    }
}
