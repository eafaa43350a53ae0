/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.dialog;

public abstract class DialogActionAdapter implements DialogActionListener {

    @Override
    public void doOk() {
    }
}
