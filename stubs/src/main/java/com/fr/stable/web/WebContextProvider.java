/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.web;

public interface WebContextProvider {

    String getAddress();

    String getUserName();
}
