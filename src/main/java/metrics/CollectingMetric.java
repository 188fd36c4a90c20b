package metrics;

/**
 * A LifecycleMetric that samples its value on each tick: ReportTask calls collect on a worker
 * thread while the metric is enabled.
 */
public abstract class CollectingMetric extends LifecycleMetric {

    public CollectingMetric(String name) {
        super(name);
    }

    public abstract void collect();
}
