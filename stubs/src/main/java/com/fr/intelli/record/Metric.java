/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.intelli.record;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where focus points go (MetricRegistry.getMetric()).
 */
public class Metric {

    private final List<FocusPoint> points = new CopyOnWriteArrayList<FocusPoint>();

    public void submit(FocusPoint point) {
        points.add(point);
    }

    /** The points submitted so far, in order. */
    public List<FocusPoint> getFocusPoints() {
        return points;
    }
}
