/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.ilable;

import javax.swing.JLabel;

public class UILabel extends JLabel {

    public UILabel() {
        super();
    }

    public UILabel(String text) {
        super(text);
    }
}
