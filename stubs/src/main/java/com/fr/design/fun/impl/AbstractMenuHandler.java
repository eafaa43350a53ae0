/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.fun.impl;

import com.fr.design.mainframe.toolbar.ToolBarMenuDockPlus;
import com.fr.design.menu.ShortCut;

/**
 * Adds an entry to one of the designer's menus.
 */
public abstract class AbstractMenuHandler {

    public AbstractMenuHandler() {
    }

    public abstract int currentAPILevel();

    /**
     * The position of the entry in the menu.
     */
    public abstract int insertPosition(int total);

    public abstract boolean insertSeparatorBefore();

    public abstract boolean insertSeparatorAfter();

    /**
     * The menu the entry goes into.
     */
    public abstract String category();

    /**
     * The entry for the given dock, or null for none.
     */
    public abstract ShortCut shortcut(ToolBarMenuDockPlus plus);
}
