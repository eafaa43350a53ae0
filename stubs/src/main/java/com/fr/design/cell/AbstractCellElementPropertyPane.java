/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.cell;

import com.fr.design.dialog.BasicPane;

import javax.swing.JPanel;

public abstract class AbstractCellElementPropertyPane extends BasicPane implements CellElementPropertyComponent {

    public AbstractCellElementPropertyPane() {
        super();
    }

    @Override
    public JPanel toPanel() {
        return this;
    }
}
