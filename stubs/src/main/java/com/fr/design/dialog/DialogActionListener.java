/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.dialog;

/**
 * Told when the OK button of a BasicDialog is pressed.
 */
public interface DialogActionListener {

    void doOk();
}
