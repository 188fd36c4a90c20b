package app.welcome;

import app.util3.TingDataStore;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * Welcome-related state of the current user in the hall rooms.
 */
public class WelcomeManager {

    /**
     * Whether the user still counts as new: the app-wide "key_is_new_user" flag (the one the
     * new-user login gate reads). A missing flag counts as new.
     */
    public static boolean isNewUser() {
        return TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanOrDefault("key_is_new_user", true);
    }
}
