/*
 * Every screenshot path the single shared ScreenshotObserver reports is passed to each registered
 * listener in turn. The observer is created on the first register call with a non-null context and
 * kept from then on; setEnabled before that only stores the flag, which takes effect at the next
 * register.
 */
package app.screenshot;

import android.content.Context;

import androidx.annotation.Nullable;

import app.diagnostics.ScreenshotObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered listeners about new screenshots while enabled. The media store is watched by a
 * {@link ScreenshotObserver} only while the detector is enabled and has a listener.
 */
public class ScreenshotDetector {

    public interface ScreenshotListener {
        void onChecked(@Nullable String filepath);
    }

    private final CopyOnWriteArrayList<ScreenshotListener> listeners = new CopyOnWriteArrayList<>();
    private ScreenshotObserver observer;
    private boolean enabled;

    public void register(Context context, ScreenshotListener listener) {
        if (context == null || listener == null) {
            return;
        }
        if (observer == null) {
            observer = new ScreenshotObserver(context);
            // The listener list is read at dispatch time, and the copy-on-write list lets a
            // listener unregister itself during this loop without breaking the iteration.
            observer.setListener(filePath -> {
                for (ScreenshotListener l : listeners) {
                    l.onChecked(filePath);
                }
            });
        }
        // This skips a listener that is already registered, so it is called once per screenshot,
        // not twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        update();
    }

    public void unregister(ScreenshotListener listener) {
        listeners.remove(listener);
        update();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    private void update() {
        // Before any register call there is no observer to start or stop.
        if (observer == null) {
            return;
        }
        if (enabled && !listeners.isEmpty()) {
            observer.startWatching();
        } else {
            observer.stopWatching();
        }
    }
}
