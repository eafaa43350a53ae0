/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell;

import com.fr.report.fun.impl.AbstractCellPropertyProvider;

/** A cell of a template sheet. */
public interface TemplateCellElement extends CellElement {

    /** Replaces an attribute with the same xmlTag(). */
    void addCellAttr(AbstractCellPropertyProvider provider);
}
