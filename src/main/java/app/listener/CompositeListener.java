/*
 * Fans each MetricsListener callback out, with unchanged arguments, to every listener registered
 * on one lazily created shared instance, in registration order. Registration appends to a plain
 * list with no removal. Null entries are skipped at dispatch, and a listener added twice is called
 * twice. An exception thrown by one listener ends that call's dispatch, so later listeners miss
 * that event.
 */
package app.listener;

import java.util.ArrayList;
import java.util.List;

import stats.MetricsListener;

public class CompositeListener implements MetricsListener {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * threads that skip the lock.
     */
    private static volatile CompositeListener instance;
    private List<MetricsListener> listeners = new ArrayList<>();

    private CompositeListener() {
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static CompositeListener getInstance() {
        if (instance == null) {
            synchronized (CompositeListener.class) {
                if (instance == null) {
                    instance = new CompositeListener();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts null and duplicates; each copy is kept, and each non-null one gets every later
     * callback.
     */
    public void addListener(MetricsListener listener) {
        listeners.add(listener);
    }

    /**
     * Guards every dispatch so that an empty list does no looping.
     */
    private boolean isNullOrEmpty(List<?> list) {
        return (list == null || list.isEmpty());
    }

    @Override
    public void onStart(String viewId) {
        if (!isNullOrEmpty(listeners)) {
            // size() is re-read on each pass, so a listener added from inside a callback also
            // receives the event currently being dispatched.
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onStart(viewId);
                }

            }
        }
    }

    @Override
    public void onPause(String viewId, long viewPosition) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onPause(viewId, viewPosition);
                }

            }
        }
    }

    @Override
    public void onSeek(String viewId, long viewPosition, long duration) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onSeek(viewId, viewPosition, duration);
                }

            }
        }
    }


    @Override
    public void onBuffer(String viewId, long viewPosition, long duration) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onBuffer(viewId, viewPosition, duration);
                }

            }
        }
    }


    @Override
    public void onProgress(String viewId, long viewPosition) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onProgress(viewId, viewPosition);
                }

            }
        }
    }

    @Override
    public void onResume(String viewId, long viewPosition) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onResume(viewId, viewPosition);
                }

            }
        }
    }

    @Override
    public void onError(String viewId, long viewPosition, long code) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onError(viewId, viewPosition, code);
                }

            }
        }
    }

    @Override
    public void onRange(String viewId, long viewPosition, long duration) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onRange(viewId, viewPosition, duration);
                }

            }
        }
    }

    @Override
    public void onStop(String viewId) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onStop(viewId);
                }

            }
        }
    }

    @Override
    public void onComplete(String viewId) {
        if (!isNullOrEmpty(listeners)) {
            for (int i = 0; i < listeners.size(); i++) {
                MetricsListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onComplete(viewId);
                }

            }
        }
    }
}
