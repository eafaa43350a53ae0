/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

public class XMLableReader {

    public String getTagName() {
        return null;
    }

    public boolean isChildNode() {
        return false;
    }

    public String getAttrAsString(String name, String defaultValue) {
        return defaultValue;
    }

    public boolean getAttrAsBoolean(String name, boolean defaultValue) {
        return defaultValue;
    }

    public byte getAttrAsByte(String name, byte defaultValue) {
        return defaultValue;
    }

    public int getAttrAsInt(String name, int defaultValue) {
        return defaultValue;
    }

    /** Calls back readXML of the given object for each child node of the current one. */
    public void readXMLObject(XMLReadable readable) {
    }
}
