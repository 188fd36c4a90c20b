/*
 * Provides a logged-in check and a way to open the login screen in guide-login mode.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

public class LoginGuideHelper {

    /**
     * Set to true just before the login screen is started and not reset here, so it stays true
     * even if starting fails.
     */
    public static boolean guideLoginPending = false;

    public static boolean isLoggedIn() {
        // Counts as logged in when ClipboardHelper.getValue returns a non-empty string for the
        // application context.
        return !TextUtils.isEmpty(ClipboardHelper.getValue(BaseApplication.getMyApplicationContext(), false));
    }

    public static void gotoGuideLogin(Context context) {
        try {
            guideLoginPending = true;
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("key_login_goto_guide_login", true);
            CommonUtils.startActivitySafely(context, intent);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
