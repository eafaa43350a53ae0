/*
 * Pairs ExcelImportConfEntity with ExcelImportConfDAO, so a DAOProvider consumer can look up both
 * the entity class and the DAO class to create for it.
 */
package com.fr.plugin.excel.engine.conf.dao;

import com.fr.plugin.excel.engine.conf.entity.ExcelImportConfEntity;
import com.fr.stable.db.dao.BaseDAO;
import com.fr.stable.db.dao.DAOProvider;

public class ExcelImportConfDAOProvider implements DAOProvider<ExcelImportConfEntity> {
    @Override
    public Class<ExcelImportConfEntity> getEntityClass() {
        return ExcelImportConfEntity.class;
    }

    @Override
    public Class<? extends BaseDAO<ExcelImportConfEntity>> getDAOClass() {
        return ExcelImportConfDAO.class;
    }
}
