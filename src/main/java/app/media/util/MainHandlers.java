/*
 * Gives out one shared Handler bound to the main looper, created by the holder class on the first
 * getHandler call.
 */
package app.media.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlers {

    private static class MainHandlerHolder {
        private static final Handler mainHandler = new Handler(Looper.getMainLooper());

        static Handler getMainHandler() {
            return mainHandler;
        }
    }

    public static Handler getHandler() {
        return MainHandlerHolder.getMainHandler();
    }
}
