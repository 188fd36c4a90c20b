/*
 * Must run on a Looper thread: it adds to that thread's message queue an idle handler holding the
 * watcher and reference, so that work runs when the queue next goes idle.
 */
package debug.leak;

import android.os.Looper;

import app.weakref.NamedWeakReference;

public class IdleLeakScheduleTask implements Runnable {
    public final Watcher watcher;
    public final NamedWeakReference leakInfo;

    public IdleLeakScheduleTask(Watcher watcher, NamedWeakReference leakInfo) {
        this.watcher = watcher;
        this.leakInfo = leakInfo;
    }

    @Override
    public void run() {
        Looper.myQueue().addIdleHandler(new LeakIdleHandler(this.watcher, this.leakInfo));
    }
}
