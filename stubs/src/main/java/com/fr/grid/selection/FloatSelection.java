/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.grid.selection;

/**
 * A selected floating element.
 */
public class FloatSelection extends Selection {
}
