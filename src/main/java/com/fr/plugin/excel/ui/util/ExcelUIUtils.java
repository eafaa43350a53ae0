/*
 * Builds small Swing panels for the plugin's design-side settings: an empty panel with a titled
 * border, and a box-flow row that puts an optional label before the given components. It also has
 * a helper that appends a colon to a caption.
 */
package com.fr.plugin.excel.ui.util;

import com.fr.design.border.UITitledBorder;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.stable.StringUtils;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ExcelUIUtils {

    private static final String COLON = ":";

    public static JPanel createTitlePane(String title) {
        JPanel jPanel = new JPanel();
        jPanel.setBorder(UITitledBorder.createBorderWithTitle(title, 0));
        return jPanel;
    }

    public static JPanel labelPane(JComponent... jComponents) {
        return labelPane("", jComponents);
    }

    public static JPanel labelPane(String label, JComponent... jComponents) {
        JPanel jPanel = FRGUIPaneFactory.createBoxFlowInnerContainer_S_Pane();
        // Every row asks for the same 610 by 22 pixel preferred size, whatever it holds.
        jPanel.setPreferredSize(new Dimension(610, 22));
        // An empty label adds no label, which is how the label-less overload gets a row of only
        // components.
        if (StringUtils.isNotEmpty(label)) {
            jPanel.add(new UILabel(label));
        }
        for (JComponent jComponent : jComponents) {
            jPanel.add(jComponent);
        }
        return jPanel;
    }

    public static String addColon(String name) {
        return name + COLON;
    }
}
