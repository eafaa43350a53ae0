/* Stand-in for the host: the server example host (not a host class). */
package com.fr.stand.host;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import java.io.File;
import java.net.InetSocketAddress;

/**
 * The server example host: a report server on 127.0.0.1 (Jetty, Servlet 4.0) that starts the plug-in on the class
 * path through {@link PluginLoader} and serves write reports with it ({@link ReportServlet}, at
 * http://127.0.0.1:port/webroot/decision/). Stopping the JVM (Ctrl-C) stops the server and then the plug-in.
 * <p>
 * Arguments: [port [template folder]], or the system properties host.port and host.templates; the port is 8075
 * unless set (0 takes a free one), the templates are the *.xml files of the folder, or the example template.
 */
public class ServerHost {

    public static final String CONTEXT_PATH = "/webroot";
    public static final String SERVLET_PATH = "/decision";

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("host.port", "8075"));
        String folder = args.length > 1 ? args[1] : System.getProperty("host.templates");
        PluginLoader plugin = PluginLoader.start();
        Server server = start(plugin, port, folder == null ? null : new File(folder));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            plugin.stop();
        }));
        int localPort = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        System.out.println("Report server: http://127.0.0.1:" + localPort + CONTEXT_PATH + SERVLET_PATH + "/");
        server.join();
    }

    /** Starts a report server for the started plug-in, on 127.0.0.1 at that port. */
    public static Server start(PluginLoader plugin, int port, File templates) throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath(CONTEXT_PATH);
        context.addServlet(new ServletHolder(new ReportServlet(plugin, templates)), SERVLET_PATH + "/*");
        server.setHandler(context);
        server.start();
        return server;
    }
}
