package app.im.core;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import callback.RenveRa;

public interface LoginCallback {

    void onLoginResult(IMLoginInfo loginInfo, boolean isLoginSucc, RenveRa callback);

    void onConnectFailed();
}
