/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base.svg;

import com.fr.general.IOUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class IconUtils {

    /**
     * The image at a class-path resource (path without leading slash), or null when there is none. The stand-in
     * draws no SVG: an .svg gives a blank icon of the width and height its root element names.
     */
    public static Icon readIcon(String path) {
        if (!path.endsWith(".svg")) {
            return IOUtils.readIcon("/" + path);
        }
        try (InputStream in = IconUtils.class.getResourceAsStream("/" + path)) {
            if (in == null) {
                return null;
            }
            Element svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            int width = Integer.parseInt(svg.getAttribute("width"));
            int height = Integer.parseInt(svg.getAttribute("height"));
            return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the icon " + path, e);
        }
    }
}
