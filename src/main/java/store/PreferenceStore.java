package store;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Told by UserInfoManager when a user signs in (no one was signed in before). Only logs the uid.
 */
public class PreferenceStore {
    private static final String TAG = "PreferenceStore";

    public static void onUserLogin(LoginInfoModelNew loginInfo) {
        if (loginInfo != null) {
            Logger.i(TAG, "user login uid=" + loginInfo.getUid());
        }
    }
}
