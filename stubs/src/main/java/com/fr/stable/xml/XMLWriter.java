/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

public interface XMLWriter {

    void writeXML(XMLPrintWriter writer);
}
