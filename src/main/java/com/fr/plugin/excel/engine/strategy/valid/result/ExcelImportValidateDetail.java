/*
 * Holds one error key per failed check, left null when that check passed or did not run; null
 * fields are left out of JSON output.
 */
package com.fr.plugin.excel.engine.strategy.valid.result;

import com.fr.third.fasterxml.jackson.annotation.JsonIgnore;
import com.fr.third.fasterxml.jackson.annotation.JsonInclude;

/**
 * 导入配置校验结果详细信息
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExcelImportValidateDetail {

    /**
     * Filled by the title/data check: title and data for single-location errors, td for the
     * combined one.
     */
    private String title;
    private String data;
    private String tempSheet;
    private String iType;
    private String td;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTempSheet() {
        return tempSheet;
    }

    public void setTempSheet(String tempSheet) {
        this.tempSheet = tempSheet;
    }

    public String getIType() {
        return iType;
    }

    public void setIType(String iType) {
        this.iType = iType;
    }

    public String getTd() {
        return td;
    }

    public void setTd(String td) {
        this.td = td;
    }

    @JsonIgnore
    public boolean isNull() {
        // Marked JsonIgnore so the flag is not serialised; true means no check reported an error,
        // which the validator reads as success.
        return title == null && data == null && tempSheet == null && iType == null && td == null;
    }
}
