/*
 * Base for metrics that follow foreground state through lifecycle callbacks. On each tick it posts
 * a ReportTask to the shared task runner, carrying the foreground flag at that moment.
 */
package metrics;

import com.bytedance.apm.core.ActivityLifeObserver;

import async.TaskRunner;
import config.ApmConfig;

public abstract class LifecycleMetric implements AppStateListener {
    public boolean enabled;
    public boolean foreground;
    public String name;

    public LifecycleMetric(String name) {
        this.name = name;
        enabled = ApmConfig.isEnabled();
        // The starting state comes from the activity observer, so a metric created in the
        // background starts with foreground false.
        foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    @Override
    public void onForeground() {
        foreground = true;
    }

    @Override
    public void onBackground() {
        foreground = false;
    }

    @Override
    public void onTick() {
        boolean isAlive = foreground;
        TaskRunner.INSTANCE.post(new ReportTask(this, isAlive));
    }
}
