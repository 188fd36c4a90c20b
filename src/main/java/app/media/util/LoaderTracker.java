/*
 * Keeps one shared list of weak references to loader objects and calls the callback with "loader"
 * each time a new distinct loader is added while more than five are tracked. add prunes cleared
 * references, wipes the list at 20 live entries and skips objects already present; remove drops
 * the first reference whose target is the same object.
 */
package app.media.util;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoaderTracker {
    private final List<WeakReference<Object>> loaders = new CopyOnWriteArrayList<>();
    private LogCallback callback;

    private LoaderTracker() {

    }

    public static LoaderTracker getInstance() {
        return LoaderTracker.LoaderTrackerHolder.getInstance();
    }

    /**
     * Compares by identity; a null argument matches the first cleared reference.
     */
    public void remove(Object loadable) {
        try {
            WeakReference<Object> removeRef = loaders.stream()
                    .filter(ref -> ref != null && ref.get() == loadable)
                    .findFirst()
                    .orElse(null);
            if (removeRef != null) {
                loaders.remove(removeRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(Object component) {
        try {
            loaders.removeIf(ref -> ref == null || ref.get() == null);

            if (loaders.size() >= 20) {
                loaders.clear();
            }

            for (WeakReference<Object> weakReference : loaders) {
                if (weakReference == null) {
                    continue;
                }
                Object loader = weakReference.get();
                if (loader == component) {
                    return;
                }
            }

            loaders.add(new WeakReference<>(component));
            // The size is taken after adding, so the sixth distinct loader is the first to report,
            // and every later distinct one reports too.
            if (loaders.size() > 5 && callback != null) {
                callback.onThresholdExceeded("loader");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<WeakReference<Object>> getLoaders() {
        return loaders;
    }

    public void setCallback(LogCallback callback) {
        this.callback = callback;
    }

    private static class LoaderTrackerHolder {
        private static final LoaderTracker instance = new LoaderTracker();

        private static LoaderTracker getInstance() {
            return instance;
        }
    }
}
