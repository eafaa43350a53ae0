/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe.vcs.common;

import java.awt.Color;

public class VcsHelper {

    public static final Color TABLE_SELECT_BACKGROUND = new Color(0xD8, 0xE6, 0xF9);
}
