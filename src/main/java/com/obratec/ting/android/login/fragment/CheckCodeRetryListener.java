/*
 * Action for the OK button of the login error dialog that LoginCallback builds. It requests an SMS
 * code (type 1) for the account whose password login failed, using the fragment's current country
 * code.
 */
package com.obratec.ting.android.login.fragment;

import java.lang.ref.WeakReference;

import app.progress.ConfirmDialogBuilder;

/**
 * 登录失败--重新操作  点击获取验证码
 */
class CheckCodeRetryListener implements ConfirmDialogBuilder.DialogButtonListener {
    final LoginCallback callback;

    CheckCodeRetryListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        this.callback.loginFragment.requestSmsCode(1, this.callback.account,
                this.callback.loginFragment.defaultCountryCode, new WeakReference<>(this.callback.loginFragment));
    }
}
