/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.utils;

import com.fr.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
        return Boolean.parseBoolean(req.getParameter(name));
    }

    public static Locale getLocale(HttpServletRequest req) {
        return req.getLocale();
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setCharacterEncoding("UTF-8");
        return res.getWriter();
    }

    public static void printAsJSON(HttpServletResponse res, JSONObject json) throws IOException {
        res.setContentType("application/json;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        writer.write(json.toString());
        writer.flush();
    }

    /**
     * Writes the class-path template at path as HTML, with every ${key} replaced by the model's
     * value for that key ("" for null).
     */
    public static void writeOutTemplate(String path, HttpServletResponse res, Map<String, Object> model) throws IOException {
        String page = readResource(path);
        for (Map.Entry<String, Object> entry : model.entrySet()) {
            Object value = entry.getValue();
            page = page.replace("${" + entry.getKey() + "}", value == null ? "" : String.valueOf(value));
        }
        res.setContentType("text/html;charset=UTF-8");
        PrintWriter writer = res.getWriter();
        writer.write(page);
        writer.flush();
    }

    private static String readResource(String path) throws IOException {
        InputStream in = WebUtils.class.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
