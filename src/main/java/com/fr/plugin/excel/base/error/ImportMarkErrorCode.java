/*
 * Error codes for checking import marks. Each carries one localisation key for the designer and
 * another for the web page; None marks success.
 */
package com.fr.plugin.excel.base.error;

public enum ImportMarkErrorCode {
    None(0, "", ""),
    MarkEmpty(1, "Fine-Plugin_Excel_Mark_Empty", "Fine-Plugin_Excel_Mark_Empty_Web"),
    LocationError(2, "Fine-Plugin_Excel_Location_Error_Design", "Fine-Plugin_Excel_Location_Error_Web"),
    TitleDataWidthError(3, "Fine-Plugin_Excel_Title_Data_Width_Error_Design", "Fine-Plugin_Excel_Title_Data_Width_Error_Web"),
    TitleDataHeightError(4, "Fine-Plugin_Excel_Title_Data_Height_Error_Design", "Fine-Plugin_Excel_Title_Data_Height_Error_Web");

    private final int code;
    private final String designKey;
    private final String webKey;

    ImportMarkErrorCode(int code, String key, String webKey) {
        this.code = code;
        this.designKey = key;
        this.webKey = webKey;
    }

    public int getCode() {
        return code;
    }

    public String getDesignKey() {
        return designKey;
    }

    public String getWebKey() {
        return webKey;
    }

    /**
     * Picks the designer key when design is true and the web key otherwise; for None both keys are
     * empty.
     */
    public String getKey(boolean design) {
        return design ? designKey : webKey;
    }

    /**
     * Every constant except None counts as an error.
     */
    public boolean isError() {
        return this != None;
    }
}
