/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.actions;

import com.fr.design.mainframe.JWorkBook;
import com.fr.design.menu.ShortCut;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * A menu action on the workbook being edited.
 */
public abstract class JWorkBookAction extends AbstractAction implements ShortCut {

    private final JWorkBook workBook;

    protected JWorkBookAction(JWorkBook workBook) {
        this.workBook = workBook;
    }

    protected JWorkBook getEditingComponent() {
        return workBook;
    }

    protected void setName(String name) {
        putValue(Action.NAME, name);
    }

    protected void setSmallIcon(Icon icon) {
        putValue(Action.SMALL_ICON, icon);
    }

    public abstract int currentAPILevel();
}
