/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base.svg;

import com.fr.general.IOUtils;

import javax.swing.Icon;

public class IconUtils {

    /** The image at a class-path resource (path without leading slash), or null when there is none. */
    public static Icon readIcon(String path) {
        return IOUtils.readIcon("/" + path);
    }
}
