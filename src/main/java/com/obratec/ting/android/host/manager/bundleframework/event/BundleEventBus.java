/*
 * A process-wide singleton fans bundle download events out to its listeners. Each post method
 * builds one BundleEvent and calls the matching listener method on every listener, in the order
 * they were added. The listeners sit in a copy-on-write list, so each post walks a snapshot. A
 * listener can therefore unregister itself, or add another, during a callback without disturbing
 * the loop in progress.
 */
package com.obratec.ting.android.host.manager.bundleframework.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the bundle download events on to every registered listener, on the posting thread.
 */
public class BundleEventBus {
    private static final BundleEventBus INSTANCE = new BundleEventBus();

    private final CopyOnWriteArrayList<BundleEventListener> listeners = new CopyOnWriteArrayList<>();

    public static BundleEventBus getInstance() {
        return INSTANCE;
    }

    public void addListener(BundleEventListener listener) {
        if (listener != null) {
            // addIfAbsent keeps a listener from being added twice, so it never gets each event
            // twice; a null listener is ignored.
            listeners.addIfAbsent(listener);
        }
    }

    public void register(BundleEventListener listener) {
        addListener(listener);
    }

    public void unregister(BundleEventListener listener) {
        listeners.remove(listener);
    }

    public void postStart(String bundleName) {
        BundleEvent event = new BundleEvent(bundleName, 0);
        for (BundleEventListener listener : listeners) {
            listener.onStart(event);
        }
    }

    public void postProgress(String bundleName, int progress) {
        BundleEvent event = new BundleEvent(bundleName, progress);
        for (BundleEventListener listener : listeners) {
            // Each progress post calls both onProgress and onProgressUpdate with the same event
            // object, so a listener that acts in both sees every step twice.
            listener.onProgress(event);
            listener.onProgressUpdate(event);
        }
    }

    public void postComplete(String bundleName) {
        BundleEvent event = new BundleEvent(bundleName, 100);
        for (BundleEventListener listener : listeners) {
            listener.onComplete(event);
        }
    }

    public void postError(String bundleName, Throwable e) {
        // An error event always carries progress 0, not the progress the bundle had reached before
        // it failed.
        BundleEvent event = new BundleEvent(bundleName, 0);
        for (BundleEventListener listener : listeners) {
            listener.onError(event, e);
        }
    }
}
