/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.accessor;

import com.fr.stable.db.action.DBAction;

public interface DBAccessor {

    <T> T runDMLAction(DBAction<T> action) throws Exception;

    <T> T runQueryAction(DBAction<T> action) throws Exception;
}
