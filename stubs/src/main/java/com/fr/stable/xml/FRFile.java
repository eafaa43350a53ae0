/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

/** A file held as a cell value. */
public class FRFile {

    private final String type;
    private final String fileName;
    private final byte[] bytes;

    public FRFile(String type, String fileName, byte[] bytes) {
        this.type = type;
        this.fileName = fileName;
        this.bytes = bytes;
    }
}
