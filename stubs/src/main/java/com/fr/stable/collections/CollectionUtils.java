/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.collections;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
