/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.query.condition;

import com.fr.stable.query.restriction.Restriction;

import java.util.ArrayList;
import java.util.List;

/**
 * The restrictions a query must meet, all of them.
 */
public class QueryCondition {

    private final List<Restriction> restrictions = new ArrayList<Restriction>();

    public QueryCondition addRestriction(Restriction restriction) {
        restrictions.add(restriction);
        return this;
    }

    public boolean matches(Object entity) {
        for (Restriction restriction : restrictions) {
            if (!restriction.matches(entity)) {
                return false;
            }
        }
        return true;
    }
}
