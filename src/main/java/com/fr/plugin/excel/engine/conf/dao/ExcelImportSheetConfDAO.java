/*
 * Data access object for the per-sheet import settings in ExcelImportSheetConfEntity. It only
 * passes the session to BaseDAO and names its entity type.
 */
package com.fr.plugin.excel.engine.conf.dao;

import com.fr.plugin.excel.engine.conf.entity.ExcelImportSheetConfEntity;
import com.fr.stable.db.dao.BaseDAO;
import com.fr.stable.db.session.DAOSession;

public class ExcelImportSheetConfDAO extends BaseDAO<ExcelImportSheetConfEntity> {
    public ExcelImportSheetConfDAO(DAOSession daoSession) {
        super(daoSession);
    }

    @Override
    protected Class<ExcelImportSheetConfEntity> getEntityClass() {
        return ExcelImportSheetConfEntity.class;
    }
}
