package com.fr.plugin.excel.engine.conf.entity;

import com.fr.stable.db.entity.BaseEntity;
import com.fr.third.javax.persistence.Column;
import com.fr.third.javax.persistence.Entity;
import com.fr.third.javax.persistence.Table;

/**
 * One row per user and template: the parent of the sheet settings in ExcelImportSheetConfEntity,
 * which point back to it through parentConfId.
 */
@Entity
@Table(name = "fine_excel_mark_conf")
public class ExcelImportConfEntity extends BaseEntity {

    /**
     * Column names. The metamodel in ExcelImportConfEntity_ and the query restrictions use the
     * Java field names userId, userName and tName.
     */
    private static final String COLUMN_USER_ID = "userId";
    private static final String COLUMN_USER_NAME = "userName";
    private static final String COLUMN_TEMPLATE_NAME = "tName";

    @Column(name = COLUMN_USER_ID)
    private String userId;

    @Column(name = COLUMN_USER_NAME)
    private String userName;

    /**
     * The template's path.
     */
    @Column(name = COLUMN_TEMPLATE_NAME)
    private String tName;

    /**
     * The fluent setters return this so an entity can be built in one chain. The id is stored by
     * BaseEntity.
     */
    public ExcelImportConfEntity id(String id) {
        super.setId(id);
        return this;
    }

    public ExcelImportConfEntity userId(String userId) {
        this.userId = userId;
        return this;
    }

    public ExcelImportConfEntity userName(String userName) {
        this.userName = userName;
        return this;
    }

    public ExcelImportConfEntity tName(String tName) {
        this.tName = tName;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTName() {
        return tName;
    }
}
