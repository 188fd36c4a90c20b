/*
 * Runs on the main thread after cookies are written, and loads the URL only if it is still the
 * newest cookie-backed request and the client has not been torn down.
 */
package com.obratec.ting.android.live.ad.view.webview;

import app.log2.Log2;

class LoadUrlCheckTask implements Runnable {
    final LoadUrlTask task;

    LoadUrlCheckTask(LoadUrlTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // loadUrl(A) at 100 ms then again at 130 ms: the task for 100 sees a stored time of 130
        // and skips; a null client means destroy2 has run.
        if (task.url.equals(task.owner.mCurrentUrl) && task.timestamp == task.owner.mCurrentUrlTime && task.owner.mWebViewClient != null) {
            task.owner.loadUrlDirect(task.url, task.reload);
            Log2.warn(task.owner.mLogTag, "loadUrlReal start " + task.owner + " mCurrentUrl " + task.owner.mCurrentUrl);
        } else {
            Log2.warn(task.owner.mLogTag, "loadUrlReal but url or timeStrap change" + task.owner + " mCurrentUrl " + task.owner.mCurrentUrl);
        }
    }
}
