/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.decision.base.util;

import java.util.UUID;

public class UUIDUtil {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
