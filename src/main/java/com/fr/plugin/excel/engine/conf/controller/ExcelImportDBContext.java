/*
 * Holds one shared pair of controllers behind an eagerly built singleton: one for whole import
 * configurations and one for sheet configurations. Callers reach both through getInstance and the
 * two getters.
 */
package com.fr.plugin.excel.engine.conf.controller;

import com.fr.plugin.excel.base.web.data.ExcelImportConf;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.conf.controller.impl.ExcelImportConfControllerImpl;
import com.fr.plugin.excel.engine.conf.controller.impl.ExcelImportSheetConfControllerImpl;

public class ExcelImportDBContext {
    /**
     * Created when the class loads, so every caller gets the same instance and the same two
     * controller objects.
     */
    private static final ExcelImportDBContext INSTANCE = new ExcelImportDBContext();

    public static ExcelImportDBContext getInstance() {
        return INSTANCE;
    }

    private final ExcelImportConfController<ExcelImportConf> excelImportConfController;
    private final ExcelImportConfController<ExcelImportSheetConf> excelImportSheetConfController;


    /**
     * Private, so the static instance above stays the only one.
     */
    private ExcelImportDBContext() {
        excelImportConfController = new ExcelImportConfControllerImpl();
        excelImportSheetConfController = new ExcelImportSheetConfControllerImpl();
    }

    public ExcelImportConfController<ExcelImportConf> getExcelImportConfController() {
        return excelImportConfController;
    }

    public ExcelImportConfController<ExcelImportSheetConf> getExcelImportSheetConfController() {
        return excelImportSheetConfController;
    }
}
