/*
 * Applies the registered assembly steps, in a fixed order, to one sheet's import configuration.
 * Sheets not marked as imported come back unchanged. Otherwise, a clone passes through each step
 * whose accept matches the import strategy, with each step receiving the previous step's output.
 */
package com.fr.plugin.excel.engine.strategy.assembly;

import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.smart.ExcelSmartMatchService;
import com.fr.plugin.excel.engine.strategy.assembly.impl.ImportTypeAssemblyStrategy;
import com.fr.plugin.excel.engine.strategy.assembly.impl.TitleAndDataAssemblyStrategy;

import java.util.ArrayList;
import java.util.List;

public class ExcelImportConfAssembler {
    /**
     * This is shared by all instances and filled once at class load. The order matters: title and
     * data assembly runs before import-type assembly.
     */
    private static final List<ExcelImportAssemblyStrategy> ASSEMBLERS = new ArrayList<ExcelImportAssemblyStrategy>();

    static {
        ASSEMBLERS.add(new TitleAndDataAssemblyStrategy());
        ASSEMBLERS.add(new ImportTypeAssemblyStrategy());
    }

    public ExcelImportSheetConf assembly(ExcelImportSheetConf curConf, WriteWorkBook wBook, ExcelImportStrategy importStrategy, ExcelSmartMatchService service) {
        if (!curConf.isImported()) {
            return curConf;
        }
        ExcelImportSheetConf importSheetConf = curConf.clone();
        // The attribute is found by the template sheet name, and the same attribute is handed to
        // every step.
        ExcelImportAttribute attribute = ExcelUtils.getImportAttrByName(wBook, curConf.getTemplateSheet());
        for (ExcelImportAssemblyStrategy assembler : ASSEMBLERS) {
            if (assembler.accept(importStrategy)) {
                importSheetConf = assembler.assembly(importSheetConf, attribute, service);
            }
        }
        return importSheetConf;
    }
}
