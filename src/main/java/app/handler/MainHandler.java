/*
 * Holds one process-wide Handler bound to the main looper, created when the class first loads.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class MainHandler {
    public static volatile Handler mainHandler;

    static {
        new HashSet<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
