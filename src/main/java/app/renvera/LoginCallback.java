package app.renvera;

import com.obratec.ting.android.im.base.model.HostAddress;

/**
 * Result of a connect-and-join: success with the address used, a local error (no network, bad
 * params, busy), a link timeout, or a failure reported by the server or the join.
 */
public interface LoginCallback {
    void onSuccess(HostAddress serverAddress);

    void onError(int errorCode, String errorMessage);

    void onTimeout(String errorMessage);

    void onFail(int errorCode, String errorMessage);
}
