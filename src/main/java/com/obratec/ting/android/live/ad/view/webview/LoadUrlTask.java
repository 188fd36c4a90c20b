/*
 * Carries one cookie-backed load request from the background cookie job to the main thread: it
 * marks cookies ready, then posts a LoadUrlCheckTask that decides whether to load.
 */
package com.obratec.ting.android.live.ad.view.webview;

import app.async.TaskScheduler;

class LoadUrlTask implements Runnable {
    final LiveCommonWebView owner;
    final String url;
    final long timestamp;
    final boolean reload;

    LoadUrlTask(LiveCommonWebView owner, String url, long timestamp, boolean reload) {
        this.owner = owner;
        this.url = url;
        this.timestamp = timestamp;
        this.reload = reload;
    }

    @Override
    public void run() {
        // Set before posting, so a loadUrl arriving in the meantime takes the direct path.
        this.owner.mCookiesReady = true;
        TaskScheduler.postMain(new LoadUrlCheckTask(this));
    }
}
