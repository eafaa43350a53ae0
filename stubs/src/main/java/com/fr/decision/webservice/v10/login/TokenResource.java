/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.v10.login;

import javax.servlet.http.HttpServletRequest;

public enum TokenResource {
    COOKIE;

    /**
     * The stand-in issues no tokens.
     */
    public String getToken(HttpServletRequest req) throws Exception {
        return null;
    }
}
