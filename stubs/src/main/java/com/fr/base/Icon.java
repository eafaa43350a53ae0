/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

import java.awt.Image;

/** A named icon image, not a javax.swing.Icon. */
public class Icon {

    private final String name;
    private final String path;
    private Image image;

    public Icon(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
