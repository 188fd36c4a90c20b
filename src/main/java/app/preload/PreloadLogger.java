package app.preload;

import com.obratec.ting.android.xmutil.Logger;

/**
 * The log of the live room preloads.
 */
public final class PreloadLogger {
    private static final String TAG = "LiveRoomPreload";

    private PreloadLogger() {
    }

    public static void log(String message) {
        Logger.i(TAG, message);
    }
}
