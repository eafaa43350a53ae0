/*
 * Records how a workbook is imported: smart import on or off, how sheets are matched, and whether
 * every report allows exactly one import type. The private constructor means instances come only
 * from createDefault, which ExcelImportStrategyFactory calls and then adjusts through the setters.
 * isSimpleImport combines the three values, and equality and hash cover all three.
 */
package com.fr.plugin.excel.base.strategy;

import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.stable.AssistUtils;
import com.fr.third.fasterxml.jackson.annotation.JsonIgnore;

public class ExcelImportStrategy {
    private boolean smartImported;
    private SheetMatchType sheetMatchType;
    private boolean importTypeAlone;

    /**
     * Package-private so the factory in this package is the entry point. Defaults are smart import
     * off, manual sheet matching and importTypeAlone false, and together these make isSimpleImport
     * false.
     */
    static ExcelImportStrategy createDefault(){
        ExcelImportStrategy strategy = new ExcelImportStrategy();
        strategy.setSmartImported(false);
        strategy.setSheetMatchType(SheetMatchType.ManualMatch);
        strategy.setImportTypeAlone(false);
        return strategy;
    }

    /**
     * Blocks construction from outside, so a strategy always starts from createDefault's values.
     */
    private ExcelImportStrategy(){}

    public boolean isSmartImported() {
        return smartImported;
    }

    public void setSmartImported(boolean smartImported) {
        this.smartImported = smartImported;
    }

    public SheetMatchType getSheetMatchType() {
        return sheetMatchType;
    }

    public void setSheetMatchType(SheetMatchType sheetMatchType) {
        this.sheetMatchType = sheetMatchType;
    }

    public boolean isImportTypeAlone() {
        return importTypeAlone;
    }

    public void setImportTypeAlone(boolean importTypeAlone) {
        this.importTypeAlone = importTypeAlone;
    }

    /**
     * 是否简易导入：智能导入、导入方式唯一且sheet非手动匹配
     * @return 简易导入标志
     */
    public boolean isSimpleImport(){
        // All three conditions must hold. For example smartImported true, importTypeAlone true and
        // a non-manual match type give true, while the same values with ManualMatch give false. A
        // null match type also passes the third test.
        return smartImported && importTypeAlone && sheetMatchType != SheetMatchType.ManualMatch;
    }

    @JsonIgnore
    public boolean isSheetManualMatch(){
        return sheetMatchType == SheetMatchType.ManualMatch;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the two booleans and the match type field by field.
        return o instanceof ExcelImportStrategy
                && AssistUtils.equals(((ExcelImportStrategy) o).smartImported, this.smartImported)
                && AssistUtils.equals(((ExcelImportStrategy) o).sheetMatchType, this.sheetMatchType)
                && AssistUtils.equals(((ExcelImportStrategy) o).importTypeAlone, this.importTypeAlone);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(smartImported, sheetMatchType, importTypeAlone);
    }
}
