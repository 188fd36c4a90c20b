/*
 * Decides which watched references count as leaks. It first drains the watcher's reference queue,
 * removing each dequeued reference's key, then walks the shared static list of watched references.
 * An entry whose key is gone is dropped as collected. An entry still keyed whose sentinel has been
 * cleared and which is older than 30 seconds is reported and dropped. Every other entry stays for
 * a later run, with a debug log for each outcome.
 */
package debug.leak;

import android.util.Log;

import java.util.Iterator;

import app.weakref.NamedWeakReference;

import app.apm.ApmConfig;

import app.apmutil.StringArrayJoiner;

public class ActivityLeakCheckTask implements Runnable {
    public final Watcher watcher;

    public ActivityLeakCheckTask(Watcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        try {
            // drop keys of references that have already been enqueued
            while (true) {
                NamedWeakReference ref = (NamedWeakReference) this.watcher.queue.poll();
                if (ref == null) {
                    break;
                }
                this.watcher.keys.remove(ref.key);
            }
            Iterator it = Watcher.watchedRefs.iterator();
            while (it.hasNext()) {
                NamedWeakReference ref = (NamedWeakReference) it.next();
                if (!this.watcher.keys.contains(ref.key)) {
                    if (ApmConfig.isDebug()) {
                        Log.d("ApmInsight:ActivityLeakTask", StringArrayJoiner.join(new String[]{"No Leak:" + ref.name}));
                    }
                    Watcher.watchedRefs.remove(ref);
                } else if (ref.sentinel.get() == null) {
                    // Example: created at t=0 and checked at 31000 ms, the age exceeds 30000, so
                    // key and entry are removed before reporting; checked at 20000 ms, it only
                    // waits.
                    if (System.currentTimeMillis() - ref.createdAt > 30000) {
                        this.watcher.keys.remove(ref.key);
                        Watcher.watchedRefs.remove(ref);
                        Watcher.reportLeak(this.watcher, ref);
                    } else if (ApmConfig.isDebug()) {
                        Log.d("ApmInsight:ActivityLeakTask", StringArrayJoiner.join(new String[]{"Wait timeout:" + ref.name}));
                    }
                } else if (ApmConfig.isDebug()) {
                    Log.d("ApmInsight:ActivityLeakTask", StringArrayJoiner.join(new String[]{"Wait gc:" + ref.name}));
                }
            }
        } catch (Exception e) {
            // Any exception ends this pass; entries not yet reached stay for the next run.
            e.printStackTrace();
        }
    }
}
