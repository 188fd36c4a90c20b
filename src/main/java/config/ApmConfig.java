package config;

import android.content.Context;

import user.UserInfo;

/**
 * Shared state of the APM reporting, set when it starts: whether it is on, the application
 * context and the source of the user and device ids (null until set).
 */
public class ApmConfig {
    public static volatile boolean enabled;
    public static Context context;
    public static UserInfo userInfo;

    public static boolean isEnabled() {
        return enabled;
    }
}
