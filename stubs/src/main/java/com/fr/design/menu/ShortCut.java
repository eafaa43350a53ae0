/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.menu;

/**
 * An entry of a designer menu or tool bar.
 */
public interface ShortCut {
}
