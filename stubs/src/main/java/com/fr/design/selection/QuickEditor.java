/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.selection;

import com.fr.design.designer.TargetComponent;

import javax.swing.JPanel;

/**
 * A panel that edits what is selected in a target component.
 */
public abstract class QuickEditor<T extends TargetComponent> extends JPanel {

    protected T tc;

    public QuickEditor() {
        super();
    }

    /**
     * Takes the target and shows its current state.
     */
    public void populate(T tc) {
        this.tc = tc;
        refresh();
    }

    protected abstract void refresh();

    protected void fireTargetModified() {
        tc.fireTargetModified();
    }
}
