package com.evvemex.lv5.sdk.manager;

import android.content.Context;

/**
 * Stand-in for the liveness SDK's entry point. The SDK's engine (its tracker, session, detector and
 * native libraries) is not in the tree and no registry serves it, so, like a face-verification
 * service that is not there, every detection is declined at once: the listener hears
 * AUTHENTICATION_FAIL (1003), the code the SDK gives when it may not run.
 * Uses the first-commit FaceLiveDetectListener (in sources.list).
 */
public class FaceLiveManager {
    /** The SDK's code for a detection it may not run. */
    public static final int AUTHENTICATION_FAIL = 1003;

    private static final FaceLiveManager INSTANCE = new FaceLiveManager();

    private FaceLiveManager() {
    }

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void startDetect(Context context, FaceLiveDetectConfig detectConfig, FaceLiveDetectListener listener) {
        if (listener != null) {
            listener.onDetectFinish(AUTHENTICATION_FAIL, "AUTHENTICATION_FAIL{liveness SDK not available}", null);
        }
    }
}
