/*
 * Holder-idiom singleton recording the last refresh time and the last login-success time. Each
 * method ignores calls made within 600 ms of its own last recorded time.
 */
package login3;

import android.util.Log;

import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;

public class LoginStateManager {

    private long lastRefreshTime;
    private long lastLoginTime;

    private LoginStateManager() { }

    private static class SingletonHolder {
        private static final LoginStateManager INSTANCE = new LoginStateManager();
    }

    public static LoginStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void refresh() {
        if (System.currentTimeMillis() - lastRefreshTime < 600) return;
        lastRefreshTime = System.currentTimeMillis();
    }

    public void onLoginSuccess() {
        // The debug log, with the caller's stack trace, is written before the 600 ms check, so
        // throttled calls are logged too.
        if (SchemeConfig.debugMode) {
            Logger.log("LoginStateManager : onLoginSuccess " + Log.getStackTraceString(new Throwable()));
        }
        if (System.currentTimeMillis() - lastLoginTime < 600) return;
        lastLoginTime = System.currentTimeMillis();
    }
}
