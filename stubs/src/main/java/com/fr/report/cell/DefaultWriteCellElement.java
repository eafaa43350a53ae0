/* Stand-in for the host: a cell of a report opened for data entry. */
package com.fr.report.cell;

import com.fr.report.cell.cellattr.HighlightGroup;
import com.fr.stable.Constants;

/**
 * Made from a template cell: the same place, spans, value, attributes and present. It shows its present
 * value once one is set, else its value. The stand-in's cells carry no highlight.
 */
public class DefaultWriteCellElement extends AbstractCellElement implements WriteCellElement {

    private Object oriValue = Constants.INIT_NULL;
    private Object presentValue;
    private boolean del;
    private boolean colDel;

    public DefaultWriteCellElement(AbstractCellElement template) {
        super(template);
    }

    @Override
    public Object getShowValue() {
        return presentValue == null ? value : presentValue;
    }

    @Override
    public Object getOriValue() {
        return oriValue;
    }

    @Override
    public void setOriValue(Object oriValue) {
        this.oriValue = oriValue;
    }

    @Override
    public void setPresentValue(Object presentValue) {
        this.presentValue = presentValue;
    }

    @Override
    public boolean isDel() {
        return del;
    }

    @Override
    public void setDel(boolean del) {
        this.del = del;
    }

    @Override
    public boolean isColDel() {
        return colDel;
    }

    @Override
    public void setColDel(boolean colDel) {
        this.colDel = colDel;
    }

    @Override
    public HighlightGroup getHighlightGroup() {
        return null;
    }
}
