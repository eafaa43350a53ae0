/* Stand-in for the host: the database the plug-in's DAO providers are handed, kept in memory. */
package com.fr.stable.db.accessor;

import com.fr.stable.db.action.DBAction;
import com.fr.stable.db.dao.DAOContext;
import com.fr.stable.db.session.DAOSession;

/**
 * Runs each action, one at a time, on the same stored entities.
 */
public class InMemoryDBAccessor implements DBAccessor {

    private final DAOSession session = new DAOSession();

    @Override
    public synchronized <T> T runDMLAction(DBAction<T> action) throws Exception {
        return action.run(new DAOContext(session));
    }

    @Override
    public synchronized <T> T runQueryAction(DBAction<T> action) throws Exception {
        return action.run(new DAOContext(session));
    }
}
