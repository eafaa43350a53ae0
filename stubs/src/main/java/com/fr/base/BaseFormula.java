/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

public class BaseFormula {

    private Object result;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
