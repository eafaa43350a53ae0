/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.dao;

import com.fr.stable.db.session.DAOSession;

/**
 * What a DBAction runs in: gives the DAOs, each built over this context's session.
 */
public class DAOContext {

    private final DAOSession session;

    public DAOContext(DAOSession session) {
        this.session = session;
    }

    public <T> T getDAO(Class<T> daoClass) {
        try {
            return daoClass.getConstructor(DAOSession.class).newInstance(session);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create DAO " + daoClass.getName(), e);
        }
    }
}
