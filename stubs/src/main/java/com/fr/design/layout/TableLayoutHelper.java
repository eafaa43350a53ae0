/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.layout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Lays components out in a table. A row height or column width of -1 (FILL) shares the free
 * space, any other value (-2, PREFERRED, included) takes the components' preferred size. Null
 * cells stay empty.
 */
public class TableLayoutHelper {

    private static final double FILL = -1;

    /**
     * The one gap is used between columns and between rows.
     */
    public static JPanel createCommonTableLayoutPane(Component[][] components, double[] rowSize,
                                                     double[] columnSize, double gap) {
        return createGapTableLayoutPane(components, rowSize, columnSize, gap, gap);
    }

    public static JPanel createGapTableLayoutPane(Component[][] components, double[] rowSize,
                                                  double[] columnSize, double hGap, double vGap) {
        JPanel panel = new JPanel(new GridBagLayout());
        for (int row = 0; row < components.length; row++) {
            for (int column = 0; column < components[row].length; column++) {
                Component component = components[row][column];
                if (component == null) {
                    continue;
                }
                boolean fillColumn = column < columnSize.length && columnSize[column] == FILL;
                boolean fillRow = row < rowSize.length && rowSize[row] == FILL;
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = column;
                c.gridy = row;
                c.weightx = fillColumn ? 1 : 0;
                c.weighty = fillRow ? 1 : 0;
                c.anchor = GridBagConstraints.WEST;
                c.fill = fillColumn ? (fillRow ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL)
                        : (fillRow ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE);
                c.insets = new Insets(row > 0 ? (int) vGap : 0, column > 0 ? (int) hGap : 0, 0, 0);
                panel.add(component, c);
            }
        }
        return panel;
    }
}
