/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.fun.impl;

import com.fr.design.cell.CellElementPropertyComponent;
import com.fr.design.mainframe.PaneHolder;
import com.fr.design.mainframe.PropertyItemBean;

/**
 * Adds a cell property pane, with its button, to the designer's east region.
 */
public abstract class AbstractCellPropertyPaneProvider {

    public AbstractCellPropertyPaneProvider() {
    }

    public abstract int currentAPILevel();

    public abstract CellElementPropertyComponent getSingletonCelPropertyPane();

    /**
     * The pane's unique key.
     */
    public abstract String key();

    /**
     * The key of a host pane this one replaces, or null.
     */
    public abstract String replaceKey();

    public abstract PropertyItemBean getItem();

    protected abstract PaneHolder getPathHolder0();

    /**
     * Gives the pane shown in the item's tab of the east region.
     */
    public PaneHolder getPathHolder() {
        return getPathHolder0();
    }

    /**
     * The class of the template editor the pane is for.
     */
    protected abstract Class sign();
}
