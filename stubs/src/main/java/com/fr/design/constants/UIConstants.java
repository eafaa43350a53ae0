/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.constants;

import java.awt.Color;

public interface UIConstants {

    Color COMBOBOX_BTN_NORMAL = new Color(0xE8, 0xE8, 0xE9);

    Color COMBOBOX_BTN_ROLLOVER = new Color(0xD6, 0xE4, 0xF5);

    Color NORMAL_BLUE = new Color(0x3A, 0x85, 0xDE);
}
