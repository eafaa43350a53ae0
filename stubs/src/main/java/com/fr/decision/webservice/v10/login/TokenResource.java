/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.v10.login;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public enum TokenResource {
    COOKIE;

    /**
     * The value of the request's fine_auth_token cookie, or null. The stand-in's token is the user's name.
     */
    public String getToken(HttpServletRequest req) throws Exception {
        Cookie[] cookies = req.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if ("fine_auth_token".equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }
}
