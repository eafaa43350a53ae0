/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.utils.gui;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Fills a button background: a rounded or a plain rectangle in the given colour. The stand-in
 * ignores the rectangle direction and the authority flag.
 */
public class GUIPaintUtils {

    private static final int ARC = 4;

    public static void fillNormal(Graphics2D g2d, int x, int y, int width, int height, boolean isRound,
                                  int rectDirection, boolean isAuthorityEdited, boolean isPressedPainted,
                                  Color color) {
        fill(g2d, x, y, width, height, isRound, color);
    }

    public static void fillPressed(Graphics2D g2d, int x, int y, int width, int height, boolean isRound,
                                   int rectDirection, boolean isAuthorityEdited, Color color) {
        fill(g2d, x, y, width, height, isRound, color);
    }

    public static void fillRollOver(Graphics2D g2d, int x, int y, int width, int height, boolean isRound,
                                    int rectDirection, boolean isAuthorityEdited, boolean isPressedPainted,
                                    Color color) {
        fill(g2d, x, y, width, height, isRound, color);
    }

    private static void fill(Graphics2D g2d, int x, int y, int width, int height, boolean isRound, Color color) {
        Color old = g2d.getColor();
        g2d.setColor(color);
        if (isRound) {
            g2d.fillRoundRect(x, y, width, height, ARC, ARC);
        } else {
            g2d.fillRect(x, y, width, height);
        }
        g2d.setColor(old);
    }
}
