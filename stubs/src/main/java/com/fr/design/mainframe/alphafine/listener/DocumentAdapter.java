/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe.alphafine.listener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Sends every kind of document change to textChanged.
 */
public abstract class DocumentAdapter implements DocumentListener {

    public DocumentAdapter() {
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        textChanged(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        textChanged(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        textChanged(e);
    }

    protected abstract void textChanged(DocumentEvent e);
}
