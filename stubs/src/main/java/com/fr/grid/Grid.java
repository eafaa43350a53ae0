/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.grid;

import javax.swing.JComponent;

/**
 * The cell grid of an element case pane, as ElementCasePane.getGrid() returns it (the plug-in
 * never names this type).
 */
public class Grid extends JComponent {

    private boolean notShowingTableSelectPane;

    public void setNotShowingTableSelectPane(boolean notShowingTableSelectPane) {
        this.notShowingTableSelectPane = notShowingTableSelectPane;
    }
}
