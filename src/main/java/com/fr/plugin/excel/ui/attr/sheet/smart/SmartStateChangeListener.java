/*
 * Declares two no-argument callbacks, smartOpened and smartClosed, for smart-state changes.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart;

public interface SmartStateChangeListener {
    void smartOpened();

    void smartClosed();
}
