/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.session;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored entities, one table per entity class, each by id in the order they were added.
 */
public class DAOSession {

    private final Map<Class<?>, Map<String, Object>> tables = new HashMap<Class<?>, Map<String, Object>>();

    public Map<String, Object> table(Class<?> entityClass) {
        Map<String, Object> table = tables.get(entityClass);
        if (table == null) {
            table = new LinkedHashMap<String, Object>();
            tables.put(entityClass, table);
        }
        return table;
    }
}
