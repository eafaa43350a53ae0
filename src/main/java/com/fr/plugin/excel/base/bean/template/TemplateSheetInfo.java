/*
 * Holds one template sheet's name, smart-match flag and import types; the constructor sets them
 * once and the getters only read them.
 */
package com.fr.plugin.excel.base.bean.template;

import com.fr.plugin.excel.base.type.ImportType;

/**
 * 报表模板中一个可导入sheet的信息。Sent to the browser through its getters (name, smartMatchOpened,
 * importType as numbers).
 */
public class TemplateSheetInfo {
    private final String name;
    private final boolean smartMatchOpened;
    /**
     * The constructor stores this array reference and the getter returns the same reference, so
     * the constructor's caller and the getter's callers share one array.
     */
    private final ImportType[] importType;

    public TemplateSheetInfo(String name, boolean smartMatchOpened, ImportType[] importType) {
        this.name = name;
        this.smartMatchOpened = smartMatchOpened;
        this.importType = importType;
    }

    public String getName() {
        return name;
    }

    public boolean isSmartMatchOpened() {
        return smartMatchOpened;
    }

    public ImportType[] getImportType() {
        return importType;
    }
}
