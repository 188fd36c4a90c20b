package com.obratec.ting.android.host.manager.bundleframework.event;

/**
 * Receives the bundle download events that BundleEventBus hands on (every bundle's: listeners
 * check the event's bundleName).
 */
public interface BundleEventListener {
    void onStart(BundleEvent event);

    void onProgress(BundleEvent event);

    void onProgressUpdate(BundleEvent event);

    void onComplete(BundleEvent event);

    void onError(BundleEvent event, Throwable e);
}
