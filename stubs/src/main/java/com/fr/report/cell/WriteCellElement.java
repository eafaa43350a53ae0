/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell;

import com.fr.base.present.Present;
import com.fr.report.cell.cellattr.HighlightGroup;

/** A cell of a report opened for data entry. */
public interface WriteCellElement extends CellElement {

    /** The value before any entry; Constants.INIT_NULL when never set. */
    Object getOriValue();

    void setOriValue(Object oriValue);

    /** May be null. */
    Present getPresent();

    void setPresentValue(Object presentValue);

    boolean isDel();

    void setDel(boolean del);

    boolean isColDel();

    void setColDel(boolean colDel);

    /** May be null. */
    HighlightGroup getHighlightGroup();
}
