/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.dao;

public interface DAOProvider<T> {

    Class<T> getEntityClass();

    Class<? extends BaseDAO<T>> getDAOClass();
}
