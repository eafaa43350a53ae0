/*
 * Pairs ExcelImportSheetConfEntity with ExcelImportSheetConfDAO for a DAOProvider consumer. The
 * two returned classes must agree, because the DAO class is typed on the same entity.
 */
package com.fr.plugin.excel.engine.conf.dao;

import com.fr.plugin.excel.engine.conf.entity.ExcelImportSheetConfEntity;
import com.fr.stable.db.dao.BaseDAO;
import com.fr.stable.db.dao.DAOProvider;

public class ExcelImportSheetConfDAOProvider implements DAOProvider<ExcelImportSheetConfEntity> {
    @Override
    public Class<ExcelImportSheetConfEntity> getEntityClass() {
        return ExcelImportSheetConfEntity.class;
    }

    @Override
    public Class<? extends BaseDAO<ExcelImportSheetConfEntity>> getDAOClass() {
        return ExcelImportSheetConfDAO.class;
    }
}
