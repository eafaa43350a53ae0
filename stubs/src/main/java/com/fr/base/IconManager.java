/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

import java.awt.Image;

public class IconManager {

    /** The stand-in keeps no icons. */
    public void addIcon(Icon icon, boolean flag) {
    }

    /** The stand-in loads no images. */
    public static Image getDefaultIconImage(Icon icon) {
        return null;
    }
}
