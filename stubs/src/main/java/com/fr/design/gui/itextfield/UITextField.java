/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.itextfield;

import javax.swing.JTextField;

public class UITextField extends JTextField {

    public UITextField() {
        super();
    }
}
