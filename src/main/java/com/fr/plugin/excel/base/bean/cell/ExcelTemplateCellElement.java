/*
 * Extends the template cell with a second, display value kept next to the real one, and returns
 * either one based on a CellValueType.
 */
package com.fr.plugin.excel.base.bean.cell;

import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.stable.Primitive;

/**
 * ExcelTemplateCellElement,带两个值，一个是实际值，一个是显示值
 */
public class ExcelTemplateCellElement extends DefaultTemplateCellElement {
    /**
     * Transient, so Java serialization skips it; it starts as Primitive.NULL.
     */
    protected transient Object showValue  = Primitive.NULL;

    public ExcelTemplateCellElement(int col, int row, Object value, Object showValue){
        super(col, row, value);
        this.showValue = showValue;
    }

    public Object getShowValue() {
        return showValue;
    }

    public void setShowValue(Object showValue) {
        this.showValue = showValue;
    }

    /**
     * Only RealValue returns the real value; any other type, including null, returns the display
     * value.
     */
    public Object getValueByType(CellValueType cellValueType){
        return cellValueType == CellValueType.RealValue ? this.value : this.showValue;
    }

}
