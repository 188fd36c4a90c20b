/*
 * Keeps one shared handler, created lazily through a holder class. The handler logs only the first
 * crash it receives, with its log text and thread name. Later crashes pass through without any
 * effect.
 */
package app.crash;

import android.util.Log;

public class CrashResultHandler {
    /**
     * Static, so the first-crash-only rule applies to the whole process rather than to each
     * instance.
     */
    private volatile static boolean crashReported;

    public static CrashResultHandler getInstance() {
        return CrashResultHandler.InstanceHolder.getInstance();
    }

    public void onCrash(int ex_type, String ex_name, String process_name, String thread_name, String logstr) {
        if (!crashReported) {
            crashReported = true;
            Log.i("CrashResultHandler", "get crash log:" + logstr + "  " + thread_name);
        }
    }

    private static class InstanceHolder {
        private static final CrashResultHandler INSTANCE = new CrashResultHandler();

        static CrashResultHandler getInstance() {
            return INSTANCE;
        }
    }
}
