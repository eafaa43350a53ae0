/*
 * Maps each import type to an importer. CLEAN, COVER and APPEND each get one shared instance,
 * created once in the static block, so those importers are reused across calls. Any other type,
 * null included, gets a new clean importer.
 */
package com.fr.plugin.excel.engine.importer.sheet;

import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.engine.importer.sheet.impl.ExcelAppendSheetImporter;
import com.fr.plugin.excel.engine.importer.sheet.impl.ExcelCleanSheetImporter;
import com.fr.plugin.excel.engine.importer.sheet.impl.ExcelCoverSheetImporter;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description ImportSheetProcessor工厂类
 */
public class ExcelSheetImporterFactory {
    private static final Map<ImportType, ExcelSheetImporter> importerMap = new HashMap<ImportType, ExcelSheetImporter>();

    static {
        importerMap.put(ImportType.CLEAN, new ExcelCleanSheetImporter());
        importerMap.put(ImportType.COVER, new ExcelCoverSheetImporter());
        importerMap.put(ImportType.APPEND, new ExcelAppendSheetImporter());
    }

    public static ExcelSheetImporter create(ImportType importType) {
        if (importerMap.containsKey(importType)) {
            return importerMap.get(importType);
        } else {
            return new ExcelCleanSheetImporter();
        }
    }
}
