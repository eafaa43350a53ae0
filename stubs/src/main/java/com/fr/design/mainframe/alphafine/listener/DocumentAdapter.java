/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe.alphafine.listener;

public abstract class DocumentAdapter {
}
