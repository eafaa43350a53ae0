/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.jvm.assist;

import java.lang.instrument.Instrumentation;

public class FineAssist {

    /**
     * The stand-in runs without a Java agent, so there is no instrumentation (null).
     */
    public static Instrumentation findInstrumentation() {
        return null;
    }
}
