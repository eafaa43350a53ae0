/*
 * Stores and reads per-sheet Excel import configurations. Each operation wraps its DAO call in a
 * DBAction on the shared DB accessor: writes run through runDMLAction and reads through
 * runQueryAction. Sheet configurations are turned into entities with toSheetEntity before writing
 * and back with toSheetConf after reading. The private getDAO helper fetches the sheet DAO from
 * whatever DAOContext the running action supplies, and the class keeps no fields of its own.
 */
package com.fr.plugin.excel.engine.conf.controller.impl;

import com.fr.decision.base.util.CollectionUtil;
import com.fr.decision.base.util.UUIDUtil;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.conf.ExcelImportDBAccessProvider;
import com.fr.plugin.excel.engine.conf.controller.ExcelImportConfController;
import com.fr.plugin.excel.engine.conf.dao.ExcelImportSheetConfDAO;
import com.fr.plugin.excel.engine.conf.entity.ExcelImportSheetConfEntity;
import com.fr.plugin.excel.engine.conf.util.ExcelEntityCoverUtil;
import com.fr.stable.StringUtils;
import com.fr.stable.db.action.DBAction;
import com.fr.stable.db.dao.DAOContext;
import com.fr.stable.query.condition.QueryCondition;
import com.fr.stable.query.data.DataList;

import java.util.List;

public class ExcelImportSheetConfControllerImpl implements ExcelImportConfController<ExcelImportSheetConf> {

    /**
     * Inserts a sheet configuration. An empty id is first filled with a generated UUID on the
     * caller's object, so the caller can see that id after the call.
     */
    public void add(final ExcelImportSheetConf record) throws Exception {
        if (StringUtils.isEmpty(record.getId())) {
            record.setId(UUIDUtil.generate());
        }
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                getDAO(context).add(ExcelEntityCoverUtil.toSheetEntity(record));
                return null;
            }
        });
    }

    /**
     * Fetches one sheet configuration by primary key and converts it back. The result for an
     * unknown id depends on the DAO and toSheetConf.
     */
    public ExcelImportSheetConf getById(final String id) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<ExcelImportSheetConf>() {
            @Override
            public ExcelImportSheetConf run(DAOContext context) throws Exception {
                return ExcelEntityCoverUtil.toSheetConf(getDAO(context).getById(id));
            }
        });
    }

    /**
     * Rewrites an existing sheet configuration. No id is generated, so whatever id the record
     * holds is what the DAO receives.
     */
    public void update(final ExcelImportSheetConf record) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                getDAO(context).update(ExcelEntityCoverUtil.toSheetEntity(record));
                return null;
            }
        });
    }

    /**
     * Deletes the sheet configuration with this primary key in its own DML action.
     */
    public void remove(final String id) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                getDAO(context).remove(id);
                return null;
            }
        });
    }

    /**
     * Deletes all sheet configurations the DAO matches for the condition, in one DML action.
     */
    public void remove(final QueryCondition queryCondition) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                getDAO(context).remove(queryCondition);
                return null;
            }
        });
    }

    /**
     * Finds matching entities and maps each one to a sheet configuration. This converter declares
     * no checked exception.
     */
    public List<ExcelImportSheetConf> find(final QueryCondition queryCondition) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<List<ExcelImportSheetConf>>() {
            @Override
            public List<ExcelImportSheetConf> run(DAOContext context) throws Exception {
                return CollectionUtil.map(getDAO(context).find(queryCondition), new CollectionUtil.MapIteratee<ExcelImportSheetConfEntity, ExcelImportSheetConf>() {
                    @Override
                    public ExcelImportSheetConf convert(ExcelImportSheetConfEntity val) {
                        return ExcelEntityCoverUtil.toSheetConf(val);
                    }
                });
            }
        });
    }

    /**
     * Returns the sheet configuration that the DAO's findOne selects for the condition, converted
     * from its entity.
     */
    public ExcelImportSheetConf findOne(final QueryCondition queryCondition) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<ExcelImportSheetConf>() {
            @Override
            public ExcelImportSheetConf run(DAOContext context) throws Exception {
                return ExcelEntityCoverUtil.toSheetConf(getDAO(context).findOne(queryCondition));
            }
        });
    }

    /**
     * Returns converted sheet configurations plus the total count that the DAO reported for the
     * condition.
     */
    public DataList<ExcelImportSheetConf> findWithTotalCount(final QueryCondition queryCondition) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<DataList<ExcelImportSheetConf>>() {
            @Override
            public DataList<ExcelImportSheetConf> run(DAOContext context) throws Exception {
                DataList<ExcelImportSheetConfEntity> dataList = getDAO(context).findWithTotalCount(queryCondition);
                List<ExcelImportSheetConf> list = CollectionUtil.map(dataList.getList(), new CollectionUtil.MapIteratee<ExcelImportSheetConfEntity, ExcelImportSheetConf>() {

                    @Override
                    public ExcelImportSheetConf convert(ExcelImportSheetConfEntity val) throws WriteExcelImportException {
                        return ExcelEntityCoverUtil.toSheetConf(val);
                    }
                });
                // A new DataList is built because the DAO's list holds entities. The total count
                // is carried over from the DAO result, not recomputed from the converted list.
                return new DataList<ExcelImportSheetConf>().list(list).totalCount(dataList.getTotalCount());
            }
        });
    }

    /**
     * Passes one sheet configuration to the DAO's insert-or-update with its id as given; the DAO
     * decides between insert and update.
     */
    @Override
    public void addOrUpdate(final ExcelImportSheetConf record) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                getDAO(context).addOrUpdate(ExcelEntityCoverUtil.toSheetEntity(record));
                return null;
            }
        });
    }

    /**
     * Saves a list of sheet configurations in one DML action. Each entry whose id is empty gets a
     * generated UUID before it is written.
     */
    @Override
    public void addOrUpdate(final List<ExcelImportSheetConf> record) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                // An empty list performs no writes, and a null list throws NullPointerException
                // here. Ids are assigned on the caller's objects during the loop, so entries
                // handled before a failing write keep their new ids.
                for(ExcelImportSheetConf conf : record) {
                    if (StringUtils.isEmpty(conf.getId())) {
                        conf.setId(UUIDUtil.generate());
                    }
                    getDAO(context).addOrUpdate(ExcelEntityCoverUtil.toSheetEntity(conf));
                }
                return null;
            }
        });
    }

    /**
     * Looked up on each call from the action's context, so each DAO used belongs to the action
     * that is running.
     */
    private ExcelImportSheetConfDAO getDAO(DAOContext context) {
        return context.getDAO(ExcelImportSheetConfDAO.class);
    }
}
