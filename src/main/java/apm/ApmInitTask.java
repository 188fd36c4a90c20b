package apm;

import com.bytedance.apm.core.ActivityLifeObserver;

import apm.monitor.ApmMonitor;
import process.ProcessUtils;
import report.ReportMonitor;
import task.IntervalTask;
import app.trace5.PageLifecycleCallbacks;

/**
 * Registers ReportMonitor with ApmMonitor at most once, even if run repeatedly.
 */
public class ApmInitTask extends IntervalTask {
    public ApmInitTask(long duration) {
        super(duration);
    }

    @Override
    public void run() {
        ReportMonitor monitor = ReportMonitor.INSTANCE;
        if (!ApmMonitor.listeners.contains(monitor)) {
            ApmMonitor.listeners.add(monitor);
        }

        // Page lifecycle callbacks are registered only in the main process.
        if (ProcessUtils.isMainProcess()) {
            ActivityLifeObserver.getInstance().register(new PageLifecycleCallbacks());
        }
    }
}
