/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

/** A formula's result, kept as a cell value. */
public class ResultFormula {

    private final BaseFormula formula;

    public ResultFormula(BaseFormula formula) {
        this.formula = formula;
    }

    public Object getResult() {
        return formula.getResult();
    }
}
