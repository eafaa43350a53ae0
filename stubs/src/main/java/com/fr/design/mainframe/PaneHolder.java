/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import javax.swing.JPanel;

/**
 * Gives the panel shown for a condition value.
 */
public interface PaneHolder {

    JPanel getInstance(Object andConditionValue);
}
