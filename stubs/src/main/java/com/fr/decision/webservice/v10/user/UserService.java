/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.v10.user;

import javax.servlet.http.HttpServletRequest;

public class UserService {

    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in has no user system: every request belongs to the anonymous user "".
     */
    public String getCurrentUserIdFromCookie(HttpServletRequest req) throws Exception {
        return "";
    }
}
