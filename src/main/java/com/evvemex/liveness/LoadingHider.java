/*
 * Runnable that hides the loading activity's progress bar and loading text by setting both to
 * GONE, so neither takes layout space.
 */
package com.evvemex.liveness;

import android.view.View;

import com.evvemex.lv5.sdk.loading.LoadingActivity;

public class LoadingHider implements Runnable {

    public final LoadingActivity activity;

    public LoadingHider(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingText.setVisibility(View.GONE);
    }
}
