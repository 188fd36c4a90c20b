/*
 * Runs the owning metric's collect on the task runner when the metric is enabled, and drops any
 * exception thrown during collection.
 */
package metrics;

public class ReportTask implements Runnable {
    public final LifecycleMetric owner;
    public final boolean foreground;

    public ReportTask(LifecycleMetric metric, boolean isAlive) {
        owner = metric;
        foreground = isAlive;
    }

    @Override
    public void run() {
        // The owner must be a CollectingMetric, or this cast throws ClassCastException.
        CollectingMetric metric = (CollectingMetric) owner;
        if (metric.enabled) {
            try {
                metric.collect();
            } catch (Exception e) {

            }
        }
    }
}
