/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.frpane;

import javax.swing.JTabbedPane;

public class UITabbedPane extends JTabbedPane {

    public UITabbedPane() {
        super();
    }
}
