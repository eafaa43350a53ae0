/*
 * Builds the importer used to copy Excel cell values into template cells; create always returns a
 * new CellValueByTypeImporter wired to the given processor and manager.
 */
package com.fr.plugin.excel.engine.importer.value;

import com.fr.plugin.excel.engine.importer.cal.ImportCellValueProcessor;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.value.impl.CellValueByTypeImporter;

public class CellValueImporterFactory {

    public static CellValueImporter create(ImportCellValueProcessor processor, ExcelRecalculateInfoManager manager) {
        return new CellValueByTypeImporter(processor, manager);
    }
}
