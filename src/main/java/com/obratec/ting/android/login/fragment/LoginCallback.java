/*
 * Receives the result of a password login started from LoginFragment. It keeps the fragment and
 * the submitted account so that a failed login can offer an SMS-code retry. onLoginError either
 * opens a confirm dialog, whose OK button runs CheckCodeRetryListener, or shows a toast. In both
 * cases it logs the error code and message.
 */
package com.obratec.ting.android.login.fragment;

import android.text.TextUtils;

import app.progress.ConfirmDialogBuilder;
import app.chat.bridge.XdcsLogger;
import app.login3.LoginError;

/**
 * 密码登录回调
 */
class LoginCallback implements BaseLoginFragment.LoginResultCallback {
    final LoginFragment loginFragment;
    final String account;

    LoginCallback(LoginFragment loginFragment, String account) {
        this.loginFragment = loginFragment;
        this.account = account;
    }

    public void onSuccess() {
    }

    public void onFailure() {

    }

    public void onLoginError(LoginError loginError) {
        String text = "手机号或密码输入有误";
        // The server message replaces the default text only when it is non-empty and its first
        // character is a letter. Character.isLetter is also true for CJK characters, so a message
        // starting with a digit or a symbol keeps the default.
        if (loginError != null && !TextUtils.isEmpty(loginError.getMessage())
                && Character.isLetter(loginError.getMessage().charAt(0))) {
            text = loginError.getMessage();
        }
        // Only error codes 20007 and 20011 get the dialog with the get-code option. A null error
        // uses code -1 and an empty message in the log.
        if (loginError != null && (loginError.getCode() == 20007 || loginError.getCode() == 20011)) {
            new ConfirmDialogBuilder<>(loginFragment.getActivity()).setMessage(text)
                    .setCancelButton("重新输入", null).setOkButton("获取验证码", new CheckCodeRetryListener(this))
                    .showConfirm();
        } else {
            loginFragment.showToast(text);
        }
        XdcsLogger
                .recordEvent("Login",
                        "doLoginWithXMLY error, errCode = "
                                + (loginError != null ? loginError.getCode() : -1)
                                + ", errMessage = "
                                + (loginError != null ? loginError.getMessage() : ""));
    }
}
