/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.authority.controller;

import com.fr.stable.query.condition.QueryCondition;

import java.util.List;

public interface BaseController<T> {

    void add(T record) throws Exception;

    List<T> find(QueryCondition queryCondition) throws Exception;

    T findOne(QueryCondition queryCondition) throws Exception;

    void remove(QueryCondition queryCondition) throws Exception;
}
