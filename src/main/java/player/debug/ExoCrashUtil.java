/*
 * Uses reflection to switch off the ASSERTIONS_ENABLED and TRACE_ENABLED static flags of media3
 * MediaLibraryInfo, at most once per process.
 */
package player.debug;

import androidx.media3.common.MediaLibraryInfo;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Field;

public class ExoCrashUtil {
    private static boolean sFixExoLibInfoDone;

    public static void fixExoPlayLibInfo() {
        if (sFixExoLibInfoDone) {
            return;
        }
        // The flag is set before the attempt, so a failure is logged but never retried.
        sFixExoLibInfoDone = true;
        Logger.d("player_test", "ExoCrashUtil: fixExoPlayLibInfoField: fixExoPlayLibInfoField");
        try {
            Class<MediaLibraryInfo> aClass = MediaLibraryInfo.class;
            Field assertionsEnabled = aClass.getDeclaredField("ASSERTIONS_ENABLED");
            assertionsEnabled.setAccessible(true);
            // Field.setBoolean ignores its first argument for a static field; if this write
            // throws, the second flag is skipped as well.
            assertionsEnabled.setBoolean(true, false);
            Logger.d("player_test", "ExoCrashUtil: fixExoPlayLibInfoField: fix success 1 true");

            Field traceEnabled = aClass.getDeclaredField("TRACE_ENABLED");
            traceEnabled.setAccessible(true);
            traceEnabled.setBoolean(true, false);
            Logger.d("player_test", "ExoCrashUtil: fixExoPlayLibInfoField: fix success 2 true");
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(e);
            Logger.d("player_test", "ExoCrashUtil: fixExoPlayLibInfoField: fix but throw exception");
        }
    }
}
