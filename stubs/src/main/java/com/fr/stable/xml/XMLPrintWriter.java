/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

public class XMLPrintWriter {

    public XMLPrintWriter startTAG(String tag) {
        return this;
    }

    public XMLPrintWriter attr(String name, String value) {
        return this;
    }

    public XMLPrintWriter attr(String name, boolean value) {
        return this;
    }

    public XMLPrintWriter attr(String name, int value) {
        return this;
    }

    public XMLPrintWriter end() {
        return this;
    }
}
