/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import javax.swing.JFrame;

public class DesignerContext {

    /**
     * No designer frame is built: null, so that dialogs have no owner.
     */
    private static JFrame designerFrame;

    public static JFrame getDesignerFrame() {
        return designerFrame;
    }
}
