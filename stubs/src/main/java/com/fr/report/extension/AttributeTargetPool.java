/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.extension;

import java.util.HashMap;
import java.util.Map;

/** The attribute target classes by xmlTag(), for reading them from XML. */
public class AttributeTargetPool {

    private static final Map<String, Class> map = new HashMap<>();

    public static void registerAttributeTarget(String tag, Class type) {
        map.put(tag, type);
    }

    /** The class registered under this tag, or null. */
    public static Class getAttributeTargetClass(String tag) {
        return map.get(tag);
    }
}
