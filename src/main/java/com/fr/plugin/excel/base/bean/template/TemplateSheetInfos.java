/*
 * Wraps the list of per-sheet information for a report template and answers whether a sheet name
 * exists in it. The list is held by reference and replaced through the setter.
 */
package com.fr.plugin.excel.base.bean.template;

import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.third.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

public class TemplateSheetInfos {
    /**
     * 报表模板中各个sheet的信息
     */
    private List<TemplateSheetInfo> infos;

    public TemplateSheetInfos(List<TemplateSheetInfo> infos) {
        this.infos = infos;
    }

    /**
     * With JsonValue, Jackson writes this object as the bare list instead of an object with an
     * infos field.
     */
    @JsonValue
    public List<TemplateSheetInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<TemplateSheetInfo> infos) {
        this.infos = infos;
    }

    /**
     * An empty name counts as present and returns true. Otherwise it scans the list and stops at
     * the first entry whose name equals the argument; for example "Sheet2" against entries Sheet1
     * and Sheet2 returns true on the second entry.
     */
    public boolean hasTemplateName(String name) {
        if (StringUtils.isEmpty(name)) {
            return true;
        }
        for (TemplateSheetInfo entry : this.infos) {
            if (AssistUtils.equals(entry.getName(), name)) {
                return true;
            }
        }
        return false;
    }
}
