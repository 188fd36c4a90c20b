package debug.leak;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.weakref.NamedWeakReference;
import apm.monitor.ApmEvent;
import apm.monitor.ApmMonitor;

/**
 * Watches objects that should be collected soon. Each watched object has a NamedWeakReference
 * registered with queue; its key stays in keys until the reference is enqueued. The check task
 * walks watchedRefs and reports the ones whose objects outlive their time.
 */
public class Watcher {

    /** References still being checked, across all watchers. */
    public static final Set<NamedWeakReference> watchedRefs =
            Collections.newSetFromMap(new ConcurrentHashMap<NamedWeakReference, Boolean>());

    /** Receives the references of watched objects once they are collected. */
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    /** Keys of the watched objects not yet collected. */
    public final Set<String> keys =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** Reports a leaked object to the APM monitor as an "activity_leak" event. */
    public static void reportLeak(Watcher watcher, final NamedWeakReference ref) {
        ApmMonitor.report(new ApmEvent() {
            @Override
            public boolean isUploadable() {
                return true;
            }

            @Override
            public String getEventName() {
                return "activity_leak";
            }

            @Override
            public JSONObject toJson() {
                JSONObject json = new JSONObject();
                try {
                    json.put("name", ref.name);
                    json.put("key", ref.key);
                    json.put("watch_duration", System.currentTimeMillis() - ref.createdAt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json;
            }
        });
    }
}
