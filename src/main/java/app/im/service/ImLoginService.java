package app.im.service;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import listener.ImCallback;

/**
 * Logs the IM client in (cs-info request, then connect and join) and out.
 */
public interface ImLoginService {
    void login(IMLoginInfo loginInfo, boolean reconnect, ImCallback callback);

    void logout();
}
