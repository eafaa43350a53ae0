/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.selection;

import java.util.EventObject;

/**
 * Sent when the selection of its source (an ElementCasePane) changes.
 */
public class SelectionEvent extends EventObject {

    public SelectionEvent(Object source) {
        super(source);
    }
}
