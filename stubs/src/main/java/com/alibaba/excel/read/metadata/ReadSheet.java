/* Stand-in for the host's build of EasyExcel 2.2.11: its ReadSheet, with the sheet's visibility state added. */
package com.alibaba.excel.read.metadata;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.STSheetState;

public class ReadSheet extends ReadBasicParameter {
    private Integer sheetNo;
    private String sheetName;
    private final STSheetState.Enum state = STSheetState.VISIBLE;

    public ReadSheet() {
    }

    public ReadSheet(Integer sheetNo) {
        this.sheetNo = sheetNo;
    }

    public ReadSheet(Integer sheetNo, String sheetName) {
        this.sheetNo = sheetNo;
        this.sheetName = sheetName;
    }

    public Integer getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(Integer sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public STSheetState.Enum getState() {
        return state;
    }

    public void copyBasicParameter(ReadSheet other) {
        if (other == null) {
            return;
        }
        setHeadRowNumber(other.getHeadRowNumber());
        setCustomConverterList(other.getCustomConverterList());
        setCustomReadListenerList(other.getCustomReadListenerList());
        setHead(other.getHead());
        setClazz(other.getClazz());
        setUse1904windowing(other.getUse1904windowing());
        setAutoTrim(other.getAutoTrim());
        setLocale(other.getLocale());
        setUseScientificFormat(other.getUseScientificFormat());
    }

    @Override
    public String toString() {
        return "ReadSheet{sheetNo=" + sheetNo + ", sheetName='" + sheetName + "', state=" + state + "} " + super.toString();
    }
}
