/*
 * Keeps one shared list of weak references to loadable objects. It reports through LogCallback
 * when a new loadable arrives while an older tracked ExtractingLoadable has been running for over
 * 20 seconds. track prunes cleared references, wipes the list once it holds 20 live entries,
 * ignores objects already tracked, and finds the oldest start time before adding; remove drops a
 * tracked object again. The list is a CopyOnWriteArrayList, so iterating in track does not throw
 * on concurrent changes.
 */
package app.media.util;

import android.os.SystemClock;

import androidx.media3.exoplayer.source.XmProgressiveMediaPeriod;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoadableTracker {

    /**
     * Smallest list size, counted after adding, that allows a report; setLogCallback replaces it
     * with the callback's level, passing 2 as the default.
     */
    private static int minListSize = 2;
    private final List<WeakReference<Object>> loadables = new CopyOnWriteArrayList<>();
    private LogCallback logCallback;

    private LoadableTracker() {

    }

    public static LoadableTracker getInstance() {
        return LoadableTracker.LoadableTrackerHolder.getInstance();
    }

    public void setLogCallback(LogCallback callback) {
        this.logCallback = callback;
        // A null callback turns reports off but keeps the last minListSize.
        if (this.logCallback != null) {
            minListSize = this.logCallback.getLogLevel(2);
            Logger.d("zimotag", "MediaLoadableManager setLogCallback: " + minListSize);
        }
    }

    /**
     * Returns startTime for an ExtractingLoadable and 0 for any other type, and track skips a 0.
     */
    private static long getStartTime(Object obj) {
        long startTime = 0;

        if (obj instanceof XmProgressiveMediaPeriod.ExtractingLoadable) {
            startTime = ((XmProgressiveMediaPeriod.ExtractingLoadable) obj).startTime;
        } else {
            if (obj instanceof XmProgressiveMediaPeriod.ExtractingLoadable) {
                startTime = ((XmProgressiveMediaPeriod.ExtractingLoadable) obj).startTime;
            }
        }

        return startTime;
    }

    public void remove(Object loadable) {
        if (loadable == null) {
            return;
        }

        try {
            WeakReference<Object> removeRef = loadables.stream()
                    .filter(ref -> ref != null && ref.get() == loadable)
                    .findFirst()
                    .orElse(null);
            if (removeRef != null) {
                loadables.remove(removeRef);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void track(Object loadable) {
        if (loadable == null) {
            return;
        }

        try {
            loadables.removeIf(ref -> ref == null || ref.get() == null);


            // Reaching 20 live entries wipes all history, so the age check below then sees nothing
            // and cannot report.
            if (loadables.size() >= 20) {
                loadables.clear();
            }

            long currentTime = SystemClock.elapsedRealtime();
            long maxTime = 0;
            for (WeakReference<Object> weakReference : loadables) {
                if (weakReference == null) {
                    continue;
                }
                Object component = weakReference.get();
                // Already tracked: return without adding a second reference or reporting.
                if (component == loadable) {
                    return;
                }

                if (component == null) {
                    continue;
                }

                long startTime = getStartTime(component);

                if (startTime > 0) {
                    long diff = currentTime - startTime;
                    maxTime = Math.max(maxTime, diff);
                }
            }

            loadables.add(new WeakReference<>(loadable));
            // Example with minListSize 2: one tracked loadable started 25000 ms ago and a new one
            // is added, so size is 2 and maxTime 25000 > 20000, and "loadable" is reported. The
            // new loadable's own age is not counted because the loop ran before it was added.
            if (loadables.size() >= minListSize && maxTime > 1000 * 20) {
                if (logCallback != null) {
                    logCallback.onThresholdExceeded("loadable");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list itself, so changes made by callers alter what track sees.
     */
    public List<WeakReference<Object>> getLoadables() {
        return loadables;
    }

    /**
     * The instance is built when this holder class is first loaded, on the first getInstance call,
     * and class initialization makes that thread-safe.
     */
    private static class LoadableTrackerHolder {
        private static final LoadableTracker instance = new LoadableTracker();

        private static LoadableTracker getInstance() {
            return instance;
        }
    }
}
