/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.general;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    /** The image at a class-path resource, or null when there is none. */
    public static Icon readIcon(String path) {
        URL url = IOUtils.class.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    /** A class-path resource as UTF-8 text, or null when there is none. */
    public static String readResourceAsString(String path) throws Exception {
        InputStream in = IOUtils.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
