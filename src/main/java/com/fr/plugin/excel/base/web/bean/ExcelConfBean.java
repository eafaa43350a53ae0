/*
 * Mutable bean holding the settings for one Excel import: the per-sheet import configurations, the
 * import strategy, the template's sheet information and two boolean flags. Equality and hashing
 * cover all five fields. A bean whose fields change after it is placed in a hash-based collection
 * will therefore no longer be found under its old hash.
 */
package com.fr.plugin.excel.base.web.bean;

import com.fr.plugin.excel.base.bean.template.TemplateSheetInfos;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.stable.AssistUtils;

import java.util.List;

public class ExcelConfBean {
    private List<ExcelImportSheetConf> importConf;
    private ExcelImportStrategy strategy;
    private TemplateSheetInfos templateSheets;
    private boolean needSave;
    private boolean confMatched;

    public List<ExcelImportSheetConf> getImportConf() {
        return importConf;
    }

    public void setImportConf(List<ExcelImportSheetConf> importConf) {
        this.importConf = importConf;
    }

    public ExcelImportStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(ExcelImportStrategy strategy) {
        this.strategy = strategy;
    }

    public TemplateSheetInfos getTemplateSheets() {
        return templateSheets;
    }

    public void setTemplateSheets(TemplateSheetInfos templateSheets) {
        this.templateSheets = templateSheets;
    }

    public boolean isConfMatched() {
        return confMatched;
    }

    public void setConfMatched(boolean confMatched) {
        this.confMatched = confMatched;
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }

    @Override
    public boolean equals(Object o) {
        // Every field must match, the two booleans included (they are boxed for AssistUtils). A
        // bean is never equal to null or to an instance of another class.
        return o instanceof ExcelConfBean
                && AssistUtils.equals(((ExcelConfBean) o).importConf, importConf)
                && AssistUtils.equals(((ExcelConfBean) o).strategy, strategy)
                && AssistUtils.equals(((ExcelConfBean) o).templateSheets, templateSheets)
                && AssistUtils.equals(((ExcelConfBean) o).needSave, needSave)
                && AssistUtils.equals(((ExcelConfBean) o).confMatched, confMatched);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields compared in equals, so two equal beans always produce the
        // same hash code.
        return AssistUtils.hashCode(importConf, strategy, templateSheets, needSave, confMatched);
    }
}
