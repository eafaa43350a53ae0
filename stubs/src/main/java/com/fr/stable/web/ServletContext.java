/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.web;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's servlet life cycle (not javax.servlet.ServletContext): listeners told when the
 * servlet stops.
 */
public class ServletContext {

    private static final List<ServletContextAdapter> LISTENERS = new CopyOnWriteArrayList<ServletContextAdapter>();

    public static void addServletContextListener(ServletContextAdapter listener) {
        LISTENERS.add(listener);
    }

    /** Tells every listener that the servlet stops. */
    public static void fireServletStop() {
        for (ServletContextAdapter listener : LISTENERS) {
            listener.onServletStop();
        }
    }
}
