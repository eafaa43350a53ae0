/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.jvm.assist;

import net.bytebuddy.agent.ByteBuddyAgent;

import java.lang.instrument.Instrumentation;

public class FineAssist {

    /**
     * The instrumentation of this JVM (it can retransform classes), got by attaching the byte-buddy agent to the
     * JVM on the first call, or null when the JVM cannot be attached to.
     */
    public static Instrumentation findInstrumentation() {
        try {
            return ByteBuddyAgent.install();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
