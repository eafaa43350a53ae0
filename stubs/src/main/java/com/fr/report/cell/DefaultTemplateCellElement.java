/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.cell;

import com.fr.report.fun.impl.AbstractCellPropertyProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultTemplateCellElement extends AbstractCellElement implements TemplateCellElement {

    public DefaultTemplateCellElement(int column, int row) {
        this(column, row, null);
    }

    public DefaultTemplateCellElement(int column, int row, Object value) {
        super(column, row, value);
    }

    @Override
    public void addCellAttr(AbstractCellPropertyProvider provider) {
        cellAttrs.put(provider.xmlTag(), provider);
    }

    public Iterator<AbstractCellPropertyProvider> getCellAttrIterator() {
        List<AbstractCellPropertyProvider> providers = new ArrayList<>();
        for (Object attr : cellAttrs.values()) {
            providers.add((AbstractCellPropertyProvider) attr);
        }
        return providers.iterator();
    }
}
