/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.v10.login;

import javax.servlet.http.HttpServletRequest;

public class LoginService {

    private static final LoginService INSTANCE = new LoginService();

    public static LoginService getInstance() {
        return INSTANCE;
    }

    /**
     * The name of the user the request's token cookie names; a request without one is refused.
     */
    public String getUserNameFromRequestCookie(HttpServletRequest req) throws Exception {
        String token = TokenResource.COOKIE.getToken(req);
        if (token == null) {
            throw new IllegalStateException("not logged in");
        }
        return token;
    }
}
