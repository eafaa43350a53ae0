/*
 * Data access object for ExcelImportConfEntity records, built on the shared BaseDAO and bound to
 * that entity type through getEntityClass.
 */
package com.fr.plugin.excel.engine.conf.dao;

import com.fr.plugin.excel.engine.conf.entity.ExcelImportConfEntity;
import com.fr.stable.db.dao.BaseDAO;
import com.fr.stable.db.session.DAOSession;

public class ExcelImportConfDAO extends BaseDAO<ExcelImportConfEntity> {
    /**
     * The session goes straight to the base class, and this DAO keeps no state of its own.
     */
    public ExcelImportConfDAO(DAOSession daoSession) {
        super(daoSession);
    }

    @Override
    protected Class<ExcelImportConfEntity> getEntityClass() {
        return ExcelImportConfEntity.class;
    }
}
