package com.obratec.ting.android.loginservice;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

public interface LoginResultListener {
    /**
     * Called with the logged-in user; onCancel is called when login is abandoned.
     */
    void onSuccess(LoginInfoModelNew loginInfo);
    void onCancel();
}
