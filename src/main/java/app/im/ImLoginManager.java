/*
 * Checks login input before passing it to an inner LoginCallback built from the context and
 * connection. Missing login info, an empty app id or token, or a user id of zero or less is
 * reported once through callback.onError with code 11002 and the message of the first failed
 * check, and the login is not passed on. logout calls the inner client's onConnectFailed.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import app.im.config.ImConnection;
import app.im.core.LoginCallback;

import listener.ImCallback;

import app.im.service.ImLoginService;

public class ImLoginManager implements ImLoginService {

    private LoginCallback client;

    public ImLoginManager(Context context, ImConnection connection) {
        this.client = new app.im.impl.ImLoginManager(context, connection);
    }

    @Override
    public void logout() {
        client.onConnectFailed();
    }

    @Override
    public void login(IMLoginInfo loginInfo, boolean reconnect, ImCallback callback) {
        String errorMsg = null;
        if (loginInfo == null) {
            errorMsg = "loginInfo is null";
        } else if (TextUtils.isEmpty(loginInfo.getAppId())) {
            errorMsg = "appId is empty";
        } else if (loginInfo.getUserId() <= 0) {
            errorMsg = "userId is empty";
        } else if (TextUtils.isEmpty(loginInfo.getToken())) {
            errorMsg = "Token is empty";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            // With a null callback, invalid input is dropped without any report.
            if (callback != null) {
                callback.onError(11002, errorMsg);
            }
            return;
        }
        client.onLoginResult(loginInfo, reconnect, callback);
    }
}
