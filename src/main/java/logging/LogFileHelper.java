package logging;

import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;

import java.io.File;

import av.DebugFlags;

/**
 * Answers, for the choice of player, whether player debug logging is on and whether the error
 * log folder can be written.
 */
public class LogFileHelper {

    public static boolean isDebugEnabled() {
        return DebugFlags.playerLoggerDebug;
    }

    public static boolean isLogWritable() {
        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            return false;
        }
        File dir = context.getExternalFilesDir("errorLog");
        return dir != null && dir.canWrite();
    }
}
