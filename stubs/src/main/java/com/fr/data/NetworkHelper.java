/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.data;

import javax.servlet.http.HttpServletRequest;

public class NetworkHelper {

    public static String getHTTPRequestSessionIDParameter(HttpServletRequest req) throws Exception {
        return req.getParameter("sessionID");
    }

    /** The URL path of the servlet that got the request. */
    public static String createServletURL(HttpServletRequest req) throws Exception {
        return req.getContextPath() + req.getServletPath();
    }
}
