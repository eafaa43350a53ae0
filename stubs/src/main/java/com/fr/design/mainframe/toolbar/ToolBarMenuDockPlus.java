/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe.toolbar;

/**
 * Something the designer's menus and tool bars are built for.
 */
public interface ToolBarMenuDockPlus {
}
