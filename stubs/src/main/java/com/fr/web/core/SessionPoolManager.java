/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionPoolManager {

    private static final Map<String, ReportSessionIDInfor> SESSIONS = new ConcurrentHashMap<String, ReportSessionIDInfor>();

    /**
     * Registers a session under its session ID (the host does this when a report is opened).
     */
    public static void addSessionIDInfor(ReportSessionIDInfor infor) {
        SESSIONS.put(infor.getSessionID(), infor);
    }

    public static void removeSessionIDInfor(String sessionID) {
        SESSIONS.remove(sessionID);
    }

    /**
     * Null for an unknown session ID, or when the session is not of the asked type.
     */
    public static <T> T getSessionIDInfor(String sessionID, Class<T> type) {
        Object infor = sessionID == null ? null : SESSIONS.get(sessionID);
        return type.isInstance(infor) ? type.cast(infor) : null;
    }

    public static boolean hasSessionID(String sessionID) {
        return sessionID != null && SESSIONS.containsKey(sessionID);
    }
}
