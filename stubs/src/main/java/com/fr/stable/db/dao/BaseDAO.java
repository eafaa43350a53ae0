/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.dao;

import com.fr.stable.db.session.DAOSession;
import com.fr.stable.query.condition.QueryCondition;
import com.fr.stable.query.data.DataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for one entity type. The stand-in has no store yet: writes are dropped and queries
 * find nothing.
 */
public abstract class BaseDAO<T> {

    private final DAOSession session;

    public BaseDAO(DAOSession session) {
        this.session = session;
    }

    protected abstract Class<T> getEntityClass();

    public void add(T entity) throws Exception {
    }

    public void update(T entity) throws Exception {
    }

    public void addOrUpdate(T entity) throws Exception {
    }

    public void remove(String id) throws Exception {
    }

    public void remove(QueryCondition queryCondition) throws Exception {
    }

    public T getById(String id) throws Exception {
        return null;
    }

    public T findOne(QueryCondition queryCondition) throws Exception {
        return null;
    }

    public List<T> find(QueryCondition queryCondition) throws Exception {
        return new ArrayList<T>();
    }

    public DataList<T> findWithTotalCount(QueryCondition queryCondition) throws Exception {
        return new DataList<T>();
    }
}
