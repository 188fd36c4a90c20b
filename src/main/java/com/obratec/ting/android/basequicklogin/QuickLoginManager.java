package com.obratec.ting.android.basequicklogin;

import android.content.Context;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.loginservice.model.OneKeyLoginModel;

import app.login3.LoginCallback;

/**
 * Holds the quick-login provider that the login bundle sets and passes every one-key login step
 * on to it. Until a provider is set, each step fails with NO_PROVIDER.
 */
public class QuickLoginManager {
    public static final int NO_PROVIDER = -1;
    private static final String NO_PROVIDER_MESSAGE = "一键登录未初始化";

    private static volatile QuickLoginManager instance;

    private QuickLoginProvider provider;

    public static QuickLoginManager getInstance() {
        if (instance == null) {
            synchronized (QuickLoginManager.class) {
                if (instance == null) {
                    instance = new QuickLoginManager();
                }
            }
        }
        return instance;
    }

    public void setProvider(QuickLoginProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public void init(Context context, QuickLoginConfig config, InitCallback callback) {
        if (provider != null) {
            provider.init(context, config, callback);
        }
    }

    public void preVerify(Context context, PreVerifyCallback callback) {
        if (provider == null) {
            callback.onFailure(NO_PROVIDER, NO_PROVIDER_MESSAGE);
            return;
        }
        provider.preVerify(context, callback);
    }

    public void verify(Context context, VerifyCallback callback) {
        if (provider == null) {
            callback.onFailure(NO_PROVIDER, NO_PROVIDER_MESSAGE);
            return;
        }
        provider.verify(context, callback);
    }

    /** Logs in with the number verified in verifyResult. */
    public void login(VerifyResult verifyResult, LoginCallback<LoginInfoModelNew> callback) {
        if (provider == null) {
            callback.onError(NO_PROVIDER, NO_PROVIDER_MESSAGE);
            return;
        }
        provider.oneKeyLoginWithMobile(verifyResult, callback);
    }

    /** Asks for the login key of the number verified in verifyResult. */
    public void requestLoginKey(VerifyResult verifyResult, LoginCallback<OneKeyLoginModel> callback) {
        if (provider == null) {
            callback.onError(NO_PROVIDER, NO_PROVIDER_MESSAGE);
            return;
        }
        provider.oneKeyLogin(verifyResult, callback);
    }
}
