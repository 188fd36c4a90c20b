/*
 * Task built with a duration passed to IntervalTask. Each run adds the ReportMonitor singleton to
 * ApmMonitor.listeners, and only in the main process also registers page lifecycle callbacks with
 * the activity observer.
 */
package apm;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.concurrent.atomic.AtomicBoolean;

import apm.monitor.ApmMonitor;
import process.ProcessUtils;
import report.ReportMonitor;
import task.IntervalTask;
import app.trace5.PageLifecycleCallbacks;

public class ApmInitTask extends IntervalTask {
    /**
     * Static, so the page callbacks are registered at most once per loaded class, even when the
     * task repeats or several tasks exist.
     */
    private static final AtomicBoolean sPageCallbacksRegistered = new AtomicBoolean(false);

    public ApmInitTask(long duration) {
        super(duration);
    }

    @Override
    public void run() {
        ReportMonitor monitor = ReportMonitor.INSTANCE;
        // The contains check keeps repeated runs from adding the same monitor twice.
        if (!ApmMonitor.listeners.contains(monitor)) {
            ApmMonitor.listeners.add(monitor);
        }

        if (ProcessUtils.isMainProcess() && sPageCallbacksRegistered.compareAndSet(false, true)) {
            ActivityLifeObserver.getInstance().register(new PageLifecycleCallbacks());
        }
    }
}
