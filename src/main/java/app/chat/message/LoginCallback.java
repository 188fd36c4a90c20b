package app.chat.message;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

public interface LoginCallback {
    void onLoginInfoLoaded(LoginInfoModelNew info);

    void onLoginInfoUpdated(LoginInfoModelNew info);
}
