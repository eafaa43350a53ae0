/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.v10.login;

import javax.servlet.http.HttpServletRequest;

public class LoginService {

    private static final LoginService INSTANCE = new LoginService();

    public static LoginService getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in has no login: every request belongs to the anonymous user "".
     */
    public String getUserNameFromRequestCookie(HttpServletRequest req) throws Exception {
        return "";
    }
}
