/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.designer;

/**
 * A component that edits a target (a template, a sheet...).
 */
public interface TargetComponent {

    /**
     * Marks the edited target as modified.
     */
    void fireTargetModified();
}
