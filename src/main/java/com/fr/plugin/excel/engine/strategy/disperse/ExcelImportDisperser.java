/*
 * Turns a sheet configuration back into the shape of a plain import by passing a copy through each
 * disperse step that accepts the strategy. Steps run in registration order, and each receives the
 * previous step's result.
 */
package com.fr.plugin.excel.engine.strategy.disperse;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.strategy.disperse.impl.ImportTypeDisperseStrategy;
import com.fr.plugin.excel.engine.strategy.disperse.impl.TemplateSheetDisperseStrategy;
import com.fr.plugin.excel.engine.strategy.disperse.impl.TitleAndDataDisperseStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * ExcelImportSheetConf拆散器，用来将ExcelImportSheetConf拆散成普通导入的配置
 */
public class ExcelImportDisperser {
    /**
     * Filled once in the static initializer, and its order sets the order in which fields are
     * cleared.
     */
    private static final List<ExcelImportDisperseStrategy> DISPERSERS = new ArrayList<>();

    static {
        DISPERSERS.add(new TitleAndDataDisperseStrategy());
        DISPERSERS.add(new TemplateSheetDisperseStrategy());
        DISPERSERS.add(new ImportTypeDisperseStrategy());
    }

    public ExcelImportSheetConf disperse(ExcelImportSheetConf originConf, ExcelImportStrategy strategy) {
        // Steps change the object they receive, so they run on the clone returned here rather than
        // on originConf itself.
        ExcelImportSheetConf conf = originConf.clone();
        for (ExcelImportDisperseStrategy disperser : DISPERSERS) {
            if (disperser.accept(strategy)) {
                // A step may return a different object, so the result replaces conf for the next
                // step.
                conf = disperser.disperse(conf);
            }
        }
        return conf;
    }
}
