/*
 * Static pass-throughs to SystemClock for sleeping and for reading the elapsed time since boot.
 */
package app.render;

import android.os.SystemClock;

public class ClockUtils {

    public static final void sleep(long timeMs) {
        SystemClock.sleep(timeMs);
    }

    public static final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

}
