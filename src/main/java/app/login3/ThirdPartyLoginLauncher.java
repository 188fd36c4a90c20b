/*
 * Starts a login from an Activity with simple credentials and an options object. LoginOptions
 * declares no members, so any options type fits.
 */
package app.login3;

import android.app.Activity;

import com.obratec.ting.android.loginservice.LoginFormData;

public interface ThirdPartyLoginLauncher {
    interface LoginOptions {
    }

    void login(Activity activity,
            LoginFormData.SimpleCredentials loginDataInput,
            LoginOptions options);
}
