/*
 * Queues a runnable on the main thread's looper and never runs it inline.
 */
package app.util7;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadUtils {

    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
