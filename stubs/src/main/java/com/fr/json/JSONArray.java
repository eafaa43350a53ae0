/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.json;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fr.json.revise.EmbedJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A JSON array kept as a list; parsing and the text form are Jackson's (EmbedJson).
 */
public class JSONArray implements JSON {

    private final List<Object> list;

    JSONArray() {
        this.list = new ArrayList<Object>();
    }

    /**
     * Parses JSON array text; malformed text throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public JSONArray(String text) {
        this.list = EmbedJson.decodeValue(text, ArrayList.class);
    }

    public static JSONArray create() {
        return new JSONArray();
    }

    public JSONArray put(Object value) {
        list.add(value);
        return this;
    }

    public int length() {
        return list.size();
    }

    @SuppressWarnings("unchecked")
    public JSONObject getJSONObject(int index) {
        Object value = list.get(index);
        if (value instanceof Map) {
            return new JSONObject((Map<String, Object>) value);
        }
        return (JSONObject) value;
    }

    /**
     * A string element as it is; any other non-null element as its JSON text.
     */
    public String getString(int index) {
        Object value = list.get(index);
        if (value == null || value instanceof String) {
            return (String) value;
        }
        return EmbedJson.encode(value);
    }

    @JsonValue
    private List<Object> jsonValue() {
        return list;
    }

    @Override
    public String toString() {
        return EmbedJson.encode(list);
    }
}
