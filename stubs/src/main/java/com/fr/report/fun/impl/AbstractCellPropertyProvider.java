/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.fun.impl;

import com.fr.stable.xml.XMLable;

/** An attribute of a template cell, kept under its xmlTag(). */
public abstract class AbstractCellPropertyProvider implements XMLable {

    public abstract String xmlTag();

    public abstract int currentAPILevel();
}
