/*
 * Persisted record, through BaseDataRecord, that ties an import configuration to a user id, a user
 * name and a template name. The fluent methods return this, so a record can be built in one
 * chained expression. The plain getters and setters give ordinary bean access to the same fields.
 */
package com.fr.plugin.excel.base.web.data;

import com.fr.stable.db.data.BaseDataRecord;

/**
 * 每票数据导入的配置信息
 */
public class ExcelImportConf extends BaseDataRecord {
    /**
     * These column keys are spelled exactly like their fields; COLUMN_TEMPLATE_NAME maps to the
     * short field tName.
     */
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_USER_NAME = "userName";
    public static final String COLUMN_TEMPLATE_NAME = "tName";

    private String userId;
    private String userName;
    private String tName;


    /**
     * Delegates to the inherited setId, so the record key can be set inside the same chain as the
     * other fields.
     */
    public ExcelImportConf id(String id) {
        this.setId(id);
        return this;
    }

    public ExcelImportConf userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ExcelImportConf userName(String userName) {
        this.userName = userName;
        return this;
    }

    public ExcelImportConf tName(String tName) {
        this.tName = tName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }
}
