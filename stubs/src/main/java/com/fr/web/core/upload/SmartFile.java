/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core.upload;

public class SmartFile {

    private final String fileName;
    private final byte[] bytes;

    public SmartFile(String fileName, byte[] bytes) {
        this.fileName = fileName;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * The file name's extension without the dot, "" when there is none.
     */
    public String getFileExt() {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
