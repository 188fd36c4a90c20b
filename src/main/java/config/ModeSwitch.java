package config;

import app.abtest.ConfigCenterImpl;

/**
 * The app's full-feature mode switch, from the config centre: while it is on, login hints invite
 * the user to log in for the full features. Off unless the config centre turns it on.
 */
public final class ModeSwitch {

    private ModeSwitch() {
    }

    public static boolean isEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "login_full_feature_mode", false);
    }
}
