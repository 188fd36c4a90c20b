// Stand-in for the Sud game SDK's thread helper (the game SDK is in no registry): only the UI-thread check the app's logger calls.
package tech.renlefen.gip.base;

import android.os.Looper;

public class ThreadUtils {

    /** Throws when called off the main (UI) thread. */
    public static void checkUIThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the UI thread");
        }
    }
}
