package com.fr.plugin.excel.base.type.smart;

public enum  SmartReadType {
    /**
     * 全部读取
     */
    AllRead,
    /**
     * 按行全部读取
     */
    AllLineRead,
    /**
     * 不全部读取
     */
    NotAllRead;

    /**
     * True only for AllRead; AllLineRead and NotAllRead return false.
     */
    public boolean isAllRead() {
        return this == SmartReadType.AllRead;
    }

}
