/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.cell;

import com.fr.design.designer.TargetComponent;

import javax.swing.JPanel;

/**
 * A cell property pane of the designer's east region.
 */
public interface CellElementPropertyComponent {

    /**
     * Shows the state of the target's selection.
     */
    void populate(TargetComponent target);

    JPanel toPanel();
}
