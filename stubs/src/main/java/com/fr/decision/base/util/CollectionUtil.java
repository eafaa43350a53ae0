/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.base.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtil {

    /**
     * Converts every element, keeping the order.
     */
    public static <S, T> List<T> map(List<S> list, MapIteratee<S, T> iteratee) {
        List<T> result = new ArrayList<T>();
        for (S value : list) {
            result.add(iteratee.convert(value));
        }
        return result;
    }

    public interface MapIteratee<S, T> {
        T convert(S value);
    }
}
