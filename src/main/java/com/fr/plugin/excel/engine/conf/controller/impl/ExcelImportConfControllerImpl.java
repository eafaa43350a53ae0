/*
 * Stores and reads Excel import configurations by wrapping each DAO call in a DBAction run through
 * the shared DB accessor: writes go through runDMLAction and reads through runQueryAction. Before
 * each write, ExcelEntityCoverUtil turns the configuration into an entity for the DAO, and after
 * each read it turns returned entities back. The class keeps no fields, so each call gets its DAO
 * fresh from the DAOContext handed to the action.
 */
package com.fr.plugin.excel.engine.conf.controller.impl;

import com.fr.decision.base.util.CollectionUtil;
import com.fr.decision.base.util.UUIDUtil;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.web.data.ExcelImportConf;
import com.fr.plugin.excel.engine.conf.ExcelImportDBAccessProvider;
import com.fr.plugin.excel.engine.conf.controller.ExcelImportConfController;
import com.fr.plugin.excel.engine.conf.dao.ExcelImportConfDAO;
import com.fr.plugin.excel.engine.conf.entity.ExcelImportConfEntity;
import com.fr.plugin.excel.engine.conf.util.ExcelEntityCoverUtil;
import com.fr.stable.StringUtils;
import com.fr.stable.db.action.DBAction;
import com.fr.stable.db.dao.DAOContext;
import com.fr.stable.query.condition.QueryCondition;
import com.fr.stable.query.data.DataList;

import java.util.List;

public class ExcelImportConfControllerImpl implements ExcelImportConfController<ExcelImportConf> {

    /**
     * Inserts a new configuration. A missing or empty id is first replaced with a generated UUID
     * on the caller's own object, so the caller can read the stored id after the call.
     */
    public void add(final ExcelImportConf record) throws Exception {
        if (StringUtils.isEmpty(record.getId())) {
            record.setId(UUIDUtil.generate());
        }
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                context.getDAO(ExcelImportConfDAO.class).add(ExcelEntityCoverUtil.toEntity(record));
                return null;
            }
        });
    }

    /**
     * Looks up one configuration by primary key inside a query action and converts the entity
     * back. What comes back for an unknown id depends on the DAO and toConf.
     */
    public ExcelImportConf getById(final String id) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<ExcelImportConf>() {
            @Override
            public ExcelImportConf run(DAOContext context) throws Exception {
                return ExcelEntityCoverUtil.toConf(context.getDAO(ExcelImportConfDAO.class).getById(id));
            }
        });
    }

    /**
     * Overwrites an existing configuration. No id is generated here, so whatever id the record
     * already holds is what reaches the DAO.
     */
    public void update(final ExcelImportConf record) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                context.getDAO(ExcelImportConfDAO.class).update(ExcelEntityCoverUtil.toEntity(record));
                return null;
            }
        });
    }

    /**
     * Hands one configuration to the DAO's insert-or-update with its id as given; the DAO decides
     * whether to insert or update.
     */
    @Override
    public void addOrUpdate(final ExcelImportConf record) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                context.getDAO(ExcelImportConfDAO.class).addOrUpdate(ExcelEntityCoverUtil.toEntity(record));
                return null;
            }
        });
    }

    /**
     * Saves a batch of configurations inside one DML action. Each record with an empty id gets a
     * generated UUID before it is converted and written.
     */
    @Override
    public void addOrUpdate(final List<ExcelImportConf> record) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                // The list is iterated directly, so an empty list runs the action with no writes
                // and a null list throws NullPointerException inside the action. Ids are set on
                // the caller's objects as the loop goes, so if a later write throws, earlier
                // records keep their new ids.
                for(ExcelImportConf conf : record) {
                    if (StringUtils.isEmpty(conf.getId())) {
                        conf.setId(UUIDUtil.generate());
                    }
                    context.getDAO(ExcelImportConfDAO.class).addOrUpdate(ExcelEntityCoverUtil.toEntity(conf));
                }
                return null;
            }
        });
    }

    /**
     * Deletes by primary key in its own DML action.
     */
    public void remove(final String id) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                context.getDAO(ExcelImportConfDAO.class).remove(id);
                return null;
            }
        });
    }

    /**
     * Deletes every row the DAO matches for the condition, in one DML action.
     */
    public void remove(final QueryCondition queryCondition) throws Exception {
        ExcelImportDBAccessProvider.getDBAccessor().runDMLAction(new DBAction<Void>() {
            @Override
            public Void run(DAOContext context) throws Exception {
                context.getDAO(ExcelImportConfDAO.class).remove(queryCondition);
                return null;
            }
        });
    }

    /**
     * Runs the condition through the DAO and maps each entity to a configuration with
     * CollectionUtil.map. The converter is declared to throw WriteExcelImportException.
     */
    public List<ExcelImportConf> find(final QueryCondition queryCondition) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<List<ExcelImportConf>>() {
            @Override
            public List<ExcelImportConf> run(DAOContext context) throws Exception {
                return CollectionUtil.map(context.getDAO(ExcelImportConfDAO.class).find(queryCondition), new CollectionUtil.MapIteratee<ExcelImportConfEntity, ExcelImportConf>() {

                    @Override
                    public ExcelImportConf convert(ExcelImportConfEntity val) throws WriteExcelImportException {
                        return ExcelEntityCoverUtil.toConf(val);
                    }
                });
            }
        });
    }

    /**
     * Returns the single configuration that the DAO's findOne picks for the condition, converted
     * back from its entity.
     */
    public ExcelImportConf findOne(final QueryCondition queryCondition) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<ExcelImportConf>() {
            @Override
            public ExcelImportConf run(DAOContext context) throws Exception {
                return ExcelEntityCoverUtil.toConf(context.getDAO(ExcelImportConfDAO.class).findOne(queryCondition));
            }
        });
    }

    /**
     * Returns converted configurations together with the total count that the DAO reported for the
     * condition.
     */
    public DataList<ExcelImportConf> findWithTotalCount(final QueryCondition queryCondition) throws Exception {
        return ExcelImportDBAccessProvider.getDBAccessor().runQueryAction(new DBAction<DataList<ExcelImportConf>>() {
            @Override
            public DataList<ExcelImportConf> run(DAOContext context) throws Exception {
                DataList<ExcelImportConfEntity> dataList = context.getDAO(ExcelImportConfDAO.class).findWithTotalCount(queryCondition);
                List<ExcelImportConf> list = CollectionUtil.map(dataList.getList(), new CollectionUtil.MapIteratee<ExcelImportConfEntity, ExcelImportConf>() {

                    @Override
                    public ExcelImportConf convert(ExcelImportConfEntity val) throws WriteExcelImportException {
                        return ExcelEntityCoverUtil.toConf(val);
                    }
                });
                // A new DataList is built because the DAO's list holds entities. The total count
                // is copied from the DAO result rather than taken from the size of the converted
                // list.
                return new DataList<ExcelImportConf>().list(list).totalCount(dataList.getTotalCount());
            }
        });
    }
}
