/*
 * Logs through android.util.Log unless a listener is set; then error, debug and info go only to
 * the listener. Local output also needs setDebug(true) and a high enough level: error needs at
 * least 0, debug 2 and info 3. Since level starts at 2, info is silent by default.
 */
package util.log;

import android.util.Log;

import com.obratec.privacy.risk.log.LogLevel;

public class DefaultLogger implements Logger2 {

    Logger2 listener;
    @LogLevel
    int level = 2;
    boolean debugEnabled;

    @Override
    public void error(String tag, Exception e) {
        if (listener != null) {
            listener.error(tag, e);
            return;
        }
        if (level >= 0 && debugEnabled) {
            // A null exception is replaced so that getMessage can be called, and a null message is
            // logged as the text "null".
            if (e == null) {
                e = new Exception();
            }
            Log.e(tag, e.getMessage() == null ? "null" : e.getMessage());
        }
    }

    public void setListener(Logger2 listener) {
        this.listener = listener;
    }


    @Override
    public void debug(String tag, String desc) {
        if (listener != null) {
            listener.debug(tag, desc);
            return;
        }
        if (level >= 2 && debugEnabled) {
            Log.d(tag, desc);
        }
    }

    @Override
    public void info(String tag, String desc) {
        if (listener != null) {
            listener.info(tag, desc);
            return;
        }
        if (level >= 3 && debugEnabled) {
            Log.i(tag, desc);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        // Not forwarded to the listener, and only affects local output.
        this.debugEnabled = debug;
    }
}
