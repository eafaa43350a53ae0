/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.form.ui;

/**
 * A widget of a template's web page (for example a tool bar button).
 */
public abstract class Widget {
}
