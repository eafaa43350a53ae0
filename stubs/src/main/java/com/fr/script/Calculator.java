/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.script;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Calculator {

    private final Map<Object, Object> attributes = new HashMap<>();
    private final List<Object> nameSpaces = new ArrayList<>();

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }

    /**
     * Only stored; the host's calculator resolves names through pushed name spaces.
     */
    public void pushNameSpace(Object nameSpace) {
        nameSpaces.add(nameSpace);
    }
}
