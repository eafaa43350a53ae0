/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.json;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fr.json.revise.EmbedJson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object kept as a map; the text form and the binding to beans are Jackson's (EmbedJson).
 */
public class JSONObject implements JSON {

    private final Map<String, Object> map;

    JSONObject() {
        this(new LinkedHashMap<String, Object>());
    }

    JSONObject(Map<String, Object> map) {
        this.map = map;
    }

    public static JSONObject create() {
        return new JSONObject();
    }

    public JSONObject put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /**
     * Binds this object to a bean of the given type, honouring the bean's Jackson annotations.
     */
    public <T> T mapTo(Class<T> type) {
        return EmbedJson.decodeValue(toString(), type);
    }

    @JsonValue
    private Map<String, Object> jsonValue() {
        return map;
    }

    @Override
    public String toString() {
        return EmbedJson.encode(map);
    }
}
