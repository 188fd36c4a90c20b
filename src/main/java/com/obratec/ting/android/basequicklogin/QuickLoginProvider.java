package com.obratec.ting.android.basequicklogin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.loginservice.model.OneKeyLoginModel;

import app.login3.LoginCallback;

/**
 * A carrier one-key login SDK behind one interface: set up, pre-verify (number to show), verify
 * (tokens), then log in with the tokens.
 */
public interface QuickLoginProvider<T extends QuickLoginConfig> {
    void init(Context context, T sdkConfig, InitCallback init);

    void preVerify(Context context, @NonNull PreVerifyCallback callback);

    void verify(Context context, @NonNull VerifyCallback callback);

    /** Logs in with the verified number. */
    void oneKeyLoginWithMobile(VerifyResult data, LoginCallback<LoginInfoModelNew> callback);

    /** Asks only for the login key of the verified number. */
    void oneKeyLogin(VerifyResult data, LoginCallback<OneKeyLoginModel> callback);
}
