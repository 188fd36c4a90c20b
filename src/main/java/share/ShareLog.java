/*
 * A singleton created lazily through the holder class. The volatile enabled flag starts false and
 * is read on each log call, so a change from any thread applies to later messages.
 */
package share;

import com.obratec.ting.android.xmutil.Logger;

/**
 * The share module's log, written only while enabled (ShareManager.setLogEnabled).
 */
public class ShareLog {
    private static final String TAG = "ShareManager";

    private static class InstanceHolder {
        private static final ShareLog INSTANCE = new ShareLog();
    }

    public static ShareLog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private volatile boolean enabled;

    private ShareLog() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void log(String msg) {
        if (enabled) {
            Logger.i(TAG, msg);
        }
    }
}
