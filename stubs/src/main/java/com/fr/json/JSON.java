/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.json;

public interface JSON {

    int OBJECT = 0;
}
