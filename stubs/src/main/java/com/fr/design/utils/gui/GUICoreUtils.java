/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.utils.gui;

import java.awt.Window;

public class GUICoreUtils {

    /**
     * Centres the window on the screen, at its current size.
     */
    public static void centerWindow(Window window) {
        window.setLocationRelativeTo(null);
    }
}
