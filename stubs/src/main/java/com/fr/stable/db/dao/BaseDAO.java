/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.dao;

import com.fr.stable.db.entity.BaseEntity;
import com.fr.stable.db.session.DAOSession;
import com.fr.stable.query.condition.QueryCondition;
import com.fr.stable.query.data.DataList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Data access for one entity type: its entities are kept by id in the session's table of that type.
 */
public abstract class BaseDAO<T> {

    private final DAOSession session;

    public BaseDAO(DAOSession session) {
        this.session = session;
    }

    protected abstract Class<T> getEntityClass();

    @SuppressWarnings("unchecked")
    private Map<String, T> table() {
        return (Map<String, T>) session.table(getEntityClass());
    }

    /**
     * In this stub an entity is kept in memory under its id, replacing any with the same id,
     * whereas the host's DAO stores it in its database.
     */
    public void add(T entity) throws Exception {
        table().put(((BaseEntity) entity).getId(), entity);
    }

    public void update(T entity) throws Exception {
        add(entity);
    }

    public void addOrUpdate(T entity) throws Exception {
        add(entity);
    }

    public void remove(String id) throws Exception {
        table().remove(id);
    }

    public void remove(QueryCondition queryCondition) throws Exception {
        Iterator<T> entities = table().values().iterator();
        while (entities.hasNext()) {
            if (queryCondition.matches(entities.next())) {
                entities.remove();
            }
        }
    }

    public T getById(String id) throws Exception {
        return table().get(id);
    }

    /** The first entity that meets the condition, or null. */
    public T findOne(QueryCondition queryCondition) throws Exception {
        List<T> found = find(queryCondition);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<T> find(QueryCondition queryCondition) throws Exception {
        List<T> found = new ArrayList<T>();
        for (T entity : table().values()) {
            if (queryCondition.matches(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public DataList<T> findWithTotalCount(QueryCondition queryCondition) throws Exception {
        List<T> found = find(queryCondition);
        return new DataList<T>().list(found).totalCount(found.size());
    }
}
