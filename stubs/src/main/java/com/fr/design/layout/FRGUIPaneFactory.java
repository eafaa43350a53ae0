/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.layout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class FRGUIPaneFactory {

    public static BorderLayout createBorderLayout() {
        return new BorderLayout();
    }

    /**
     * Left-aligned flow with 5 pixel gaps.
     */
    public static FlowLayout createLabelFlowLayout() {
        return new FlowLayout(FlowLayout.LEFT);
    }

    /**
     * Left-aligned flow without gaps.
     */
    public static FlowLayout createLeftZeroLayout() {
        return new FlowLayout(FlowLayout.LEFT, 0, 0);
    }

    public static JPanel createLeftFlowZeroGapBorderPane() {
        return new JPanel(createLeftZeroLayout());
    }

    /**
     * Left-aligned flow, small gaps between components and none between rows.
     */
    public static JPanel createBoxFlowInnerContainer_S_Pane() {
        return new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    }

    /**
     * Left-aligned flow, normal gaps between components and none between rows.
     */
    public static JPanel createNormalFlowInnerContainer_S_Pane() {
        return new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    }
}
