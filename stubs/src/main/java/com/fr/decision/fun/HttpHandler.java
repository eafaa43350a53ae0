/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.fun;

import org.springframework.web.bind.annotation.RequestMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface HttpHandler {

    RequestMethod getMethod();

    String getPath();

    boolean isPublic();

    void handle(HttpServletRequest req, HttpServletResponse res) throws Exception;
}
