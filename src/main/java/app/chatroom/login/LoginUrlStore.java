/*
 * Keeps login URLs keyed by environment value and returns the URL for the environment that is
 * current at call time.
 */
package app.chatroom.login;

import android.text.TextUtils;
import android.util.SparseArray;

import environment.AppEnvironment;

public class LoginUrlStore {
    private static final SparseArray<String> loginUrls = new SparseArray<>();
    public static String getLoginUrl() {
        // Only keys 1 and 4 are ever filled. Any other environment value, or a null or empty URL,
        // ends in IllegalStateException, so setLoginUrls must run first.
        String url = loginUrls.get(AppEnvironment.getEnvironment());
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("You must set login url by IChatMessageService.urlForLogin() !");
        }
        return url;
    }
    public static void setLoginUrls(String noSecurity, String withSecurity) {
        loginUrls.put(1, noSecurity);
        loginUrls.put(4, withSecurity);
    }
}
