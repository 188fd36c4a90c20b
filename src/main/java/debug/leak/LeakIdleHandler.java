package debug.leak;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.MessageQueue;

import app.weakref.NamedWeakReference;

/**
 * Runs once when the main queue goes idle: starts watching the reference, asks for a garbage
 * collection and schedules the leak check on a background thread.
 */
public class LeakIdleHandler implements MessageQueue.IdleHandler {
    /** Time a watched object gets to be collected before the check looks at it. */
    private static final long CHECK_DELAY_MS = 5000;

    private static Handler checkHandler;

    public final Watcher watcher;
    public final NamedWeakReference leakInfo;

    public LeakIdleHandler(Watcher watcher, NamedWeakReference leakInfo) {
        this.watcher = watcher;
        this.leakInfo = leakInfo;
    }

    @Override
    public boolean queueIdle() {
        if (leakInfo != null) {
            watcher.keys.add(leakInfo.key);
            Watcher.watchedRefs.add(leakInfo);
        }
        Runtime.getRuntime().gc();
        getCheckHandler().postDelayed(new ActivityLeakCheckTask(watcher), CHECK_DELAY_MS);
        // One pass per scheduled reference: remove this handler.
        return false;
    }

    private static synchronized Handler getCheckHandler() {
        if (checkHandler == null) {
            HandlerThread thread = new HandlerThread("ApmInsight-LeakCheck");
            thread.start();
            checkHandler = new Handler(thread.getLooper());
        }
        return checkHandler;
    }
}
