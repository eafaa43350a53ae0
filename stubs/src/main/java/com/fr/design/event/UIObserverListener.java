/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.event;

/**
 * Told when a UI* component is changed (a button clicked, a check box or radio button switched).
 */
public interface UIObserverListener {

    void doChange();
}
