package com.obratec.ting.android.host.manager.stats;

import android.os.SystemClock;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Times how long a tracked page stays visible: pages call onResume when they show and onPause
 * when they leave; each visit's duration is logged.
 */
public class StatsTracker {
    private static final String TAG = "StatsTracker";

    public static final StatsTracker INSTANCE = new StatsTracker();

    private long resumedAt;

    private StatsTracker() {
    }

    public synchronized void onResume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    /**
     * A pause without a resume before it logs nothing.
     */
    public synchronized void onPause() {
        if (resumedAt <= 0) {
            return;
        }
        long visibleMs = SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = 0;
        Logger.d(TAG, "page visible for " + visibleMs + " ms");
    }
}
