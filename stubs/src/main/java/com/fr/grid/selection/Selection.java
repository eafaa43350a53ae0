/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.grid.selection;

/**
 * What is selected in a grid.
 */
public abstract class Selection {
}
