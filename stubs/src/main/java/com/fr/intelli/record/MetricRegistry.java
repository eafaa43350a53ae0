/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.intelli.record;

public class MetricRegistry {

    private static final Metric METRIC = new Metric();

    public static Metric getMetric() {
        return METRIC;
    }
}
