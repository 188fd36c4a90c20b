package com.obratec.ting.android.host.manager.bundleframework.event;

/**
 * A download/install step of one plugin bundle: its name and the progress in percent (0-100).
 */
public class BundleEvent {
    public final String bundleName;
    public final int progress;

    public BundleEvent(String bundleName, int progress) {
        this.bundleName = bundleName;
        this.progress = progress;
    }
}
