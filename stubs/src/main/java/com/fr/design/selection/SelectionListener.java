/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.selection;

import java.util.EventListener;

public interface SelectionListener extends EventListener {

    void selectionChanged(SelectionEvent e);
}
