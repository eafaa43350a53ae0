/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

/** Cloneable, so that implementations may copy themselves with Object.clone(). */
public interface XMLable extends XMLReadable, XMLWriter, Cloneable {
}
