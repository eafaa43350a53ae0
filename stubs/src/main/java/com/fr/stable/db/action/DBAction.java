/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.action;

import com.fr.stable.db.dao.DAOContext;

public interface DBAction<T> {

    T run(DAOContext context) throws Exception;
}
