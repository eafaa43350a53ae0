/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import javax.swing.JFrame;

public class DesignerContext {

    /**
     * The frame a designer host has set, else null, so that dialogs have no owner.
     */
    private static JFrame designerFrame;

    public static JFrame getDesignerFrame() {
        return designerFrame;
    }

    public static void setDesignerFrame(JFrame frame) {
        designerFrame = frame;
    }
}
