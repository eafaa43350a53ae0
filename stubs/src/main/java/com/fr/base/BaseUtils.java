/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base;

import com.fr.json.revise.EmbedJson;

public class BaseUtils {

    public static String jsonEncode(Object value) throws Exception {
        return EmbedJson.encode(value);
    }
}
