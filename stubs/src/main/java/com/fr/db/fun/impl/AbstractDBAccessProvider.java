/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.db.fun.impl;

import com.fr.stable.db.accessor.DBAccessor;
import com.fr.stable.db.dao.DAOProvider;

public abstract class AbstractDBAccessProvider {

    public abstract DAOProvider[] registerDAO();

    public abstract void onDBAvailable(DBAccessor accessor);

    public abstract int currentAPILevel();
}
