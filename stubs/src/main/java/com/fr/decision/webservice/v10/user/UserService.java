/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.webservice.v10.user;

import com.fr.decision.webservice.v10.login.LoginService;

import javax.servlet.http.HttpServletRequest;

public class UserService {

    private static final UserService INSTANCE = new UserService();

    public static UserService getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in's users are known by their names: the ID is the logged-in user's name.
     */
    public String getCurrentUserIdFromCookie(HttpServletRequest req) throws Exception {
        return LoginService.getInstance().getUserNameFromRequestCookie(req);
    }
}
