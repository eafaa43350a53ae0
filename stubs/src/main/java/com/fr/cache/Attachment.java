/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.cache;

/** An uploaded file held as a cell value. */
public interface Attachment {

    String getType();

    String getFilename();

    byte[] getBytes();
}
