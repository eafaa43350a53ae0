/*
 * Pairs a template sheet name with an Excel sheet name, recording which sheet of the workbook
 * feeds which template sheet. Both names are fixed once built, and equality and hash use the pair,
 * so markers can serve as set members or map keys.
 */
package com.fr.plugin.excel.base.bean.sheet;

import com.fr.stable.AssistUtils;

public class SheetMarker {
    private String templateSheet;
    private String excelSheet;

    public SheetMarker() {
    }

    public SheetMarker(String templateSheet, String excelSheet) {
        this.templateSheet = templateSheet;
        this.excelSheet = excelSheet;
    }

    /**
     * Factory shorthand for the two-argument constructor, with the template sheet name first and
     * the Excel sheet name second.
     */
    public static SheetMarker create(String templateSheet, String excelSheet) {
        return new SheetMarker(templateSheet, excelSheet);
    }

    public String getTemplateSheet() {
        return templateSheet;
    }

    public String getExcelSheet() {
        return excelSheet;
    }

    @Override
    public boolean equals(Object o) {
        // Two markers are equal only when both names match under AssistUtils.equals, so the same
        // names in swapped order give a different marker.
        return o instanceof SheetMarker && AssistUtils.equals(((SheetMarker) o).templateSheet, this.templateSheet) && AssistUtils.equals(((SheetMarker) o).excelSheet, this.excelSheet);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(templateSheet, excelSheet);
    }
}
