/*
 * Registers the two excel import DAO providers with the platform database layer and stores the
 * accessor it hands over in a static field.
 */
package com.fr.plugin.excel.engine.conf;

import com.fr.db.fun.impl.AbstractDBAccessProvider;
import com.fr.plugin.excel.engine.conf.dao.ExcelImportConfDAOProvider;
import com.fr.plugin.excel.engine.conf.dao.ExcelImportSheetConfDAOProvider;
import com.fr.stable.db.accessor.DBAccessor;
import com.fr.stable.db.dao.DAOProvider;

public class ExcelImportDBAccessProvider extends AbstractDBAccessProvider {

    /**
     * Returns null until onDBAvailable has run; each later call sees the most recent accessor.
     */
    public static DBAccessor getDBAccessor(){
        return dBAccessor;
    }

    @Override
    public DAOProvider[] registerDAO() {
        return new DAOProvider[]{
                new ExcelImportConfDAOProvider(),
                new ExcelImportSheetConfDAOProvider(),
        };
    }
    
    private static DBAccessor dBAccessor;

    @Override
    public void onDBAvailable(DBAccessor dBAccessor) {
        ExcelImportDBAccessProvider.dBAccessor = dBAccessor;
    }

    public int currentAPILevel() {
        return 1;
    }
}
