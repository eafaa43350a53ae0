/*
 * Persistence contract for Excel import configuration records, adding to the base controller a
 * single-record and a list insert-or-update, each marked as a DML data action.
 */
package com.fr.plugin.excel.engine.conf.controller;

import com.fr.decision.authority.controller.BaseController;
import com.fr.stable.db.annotation.DataOperatorAction;
import com.fr.stable.db.data.DataRecord;

import java.util.List;

public interface ExcelImportConfController<T extends DataRecord> extends BaseController<T> {

    @DataOperatorAction(actionType = DataOperatorAction.ActionType.DML)
    void addOrUpdate(T record) throws Exception;

    @DataOperatorAction(actionType = DataOperatorAction.ActionType.DML)
    void addOrUpdate(List<T> record) throws Exception;
}
