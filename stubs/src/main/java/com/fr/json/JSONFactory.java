/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.json;

public class JSONFactory {

    public static JSON createJSON(int type) {
        if (type == JSON.OBJECT) {
            return new JSONObject();
        }
        throw new IllegalArgumentException("unknown JSON type " + type);
    }
}
