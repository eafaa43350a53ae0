/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.intelli.record;

/**
 * Where focus points go (MetricRegistry.getMetric()).
 */
public class Metric {

    /**
     * The stand-in keeps no metrics: the point is dropped.
     */
    public void submit(FocusPoint point) {
    }
}
