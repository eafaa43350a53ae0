/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.border;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * A titled thin grey line border.
 */
public class UITitledBorder extends TitledBorder {

    private static final Color LINE_COLOR = new Color(0xD5, 0xD5, 0xD5);

    private UITitledBorder(String title) {
        super(BorderFactory.createLineBorder(LINE_COLOR), title);
    }

    /**
     * The stand-in does not use the second argument.
     */
    public static UITitledBorder createBorderWithTitle(String title, int style) {
        return new UITitledBorder(title);
    }
}
