/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.cell.smartaction;

import java.awt.Container;

/**
 * What a SmartJTablePane does when its dialog is closed: doOk() after OK, then showDialog() after
 * OK or Cancel.
 */
public abstract class AbstractSmartJTablePaneAction {

    protected SmartJTablePane smartJTablePane;
    protected Container dialog;

    public AbstractSmartJTablePaneAction(SmartJTablePane smartJTablePane, Container dialog) {
        this.smartJTablePane = smartJTablePane;
        this.dialog = dialog;
    }

    public abstract void doOk();

    /**
     * Shows again what was hidden while the table pane was open.
     */
    public abstract void showDialog();
}
