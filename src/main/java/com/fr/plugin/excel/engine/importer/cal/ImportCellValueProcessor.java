/*
 * Turns an imported cell value back into the stored value when the import carries shown values.
 * For a cell whose present is a dictionary, the value is looked up among the dictionary's
 * displayed texts and replaced by the matching model value. One calculator, bound to the report
 * and its book, is built per processor and reused for every dictionary lookup.
 */
package com.fr.plugin.excel.engine.importer.cal;

import com.fr.base.present.DictPresent;
import com.fr.base.present.Present;
import com.fr.data.Dictionary;
import com.fr.data.TableDataSource;
import com.fr.general.ComparatorUtils;
import com.fr.report.cell.WriteCellElement;
import com.fr.report.core.namespace.SimpleCellValueNameSpace;
import com.fr.report.report.Report;
import com.fr.script.Calculator;

import java.util.Iterator;

public class ImportCellValueProcessor {
    private final Calculator calculator;
    private final boolean showValue;

    public ImportCellValueProcessor(Report report, boolean showValue) {
        this.calculator = initCalculator(report);
        this.showValue = showValue;
    }

    public Object processImportCellValue(WriteCellElement cellElement, Object value) {
        if (!showValue) {
            return value;
        }
        Present present = cellElement.getPresent();
        if (!(present instanceof DictPresent)) {
            return value;
        }
        return matchShowValue(value, (DictPresent) present);
    }

    /**
     * Returns the model of the first entry whose view equals the value, or the value unchanged
     * when nothing matches.
     */
    private Object matchShowValue(Object value, DictPresent dictPresent) {
        Iterator iterator = dictPresent.getDictionary().entrys(calculator);
        while (iterator.hasNext()) {
            Dictionary.MV mv = (Dictionary.MV) iterator.next();
            if (ComparatorUtils.equals(mv.getView(), value)) {
                return mv.getModel();
            }
        }
        return value;
    }
    
    private Calculator initCalculator(Report report) {
        Calculator calculator = Calculator.createCalculator();
        calculator.pushNameSpace(SimpleCellValueNameSpace.getInstance());
        calculator.setAttribute(Report.KEY, report);
        calculator.setAttribute(TableDataSource.KEY, report.getBook());
        return calculator;
    }
}
