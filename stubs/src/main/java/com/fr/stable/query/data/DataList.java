/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.query.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of query results with the total count of matching rows.
 */
public class DataList<T> {

    private List<T> list = new ArrayList<T>();
    private long totalCount;

    public List<T> getList() {
        return list;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public DataList<T> list(List<T> list) {
        this.list = list;
        return this;
    }

    public DataList<T> totalCount(long totalCount) {
        this.totalCount = totalCount;
        return this;
    }
}
