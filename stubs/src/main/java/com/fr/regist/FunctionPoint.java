/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.regist;

/**
 * A licensed function of the host.
 */
public interface FunctionPoint {

    String getLocaleKey();
}
