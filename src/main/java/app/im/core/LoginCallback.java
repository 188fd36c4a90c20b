/*
 * Declares the two callbacks for login outcomes: a login result and a connection failure.
 */
package app.im.core;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import listener.ImCallback;

public interface LoginCallback {

    void onLoginResult(IMLoginInfo loginInfo, boolean isLoginSucc, ImCallback callback);

    void onConnectFailed();
}
