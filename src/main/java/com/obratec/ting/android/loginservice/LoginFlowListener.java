/*
 * Declares callbacks for the stages of a login session: success, logout, each outgoing login
 * request with its sender, URL, parameters, parser and method, user and token updates, and loaded
 * user info.
 */
package com.obratec.ting.android.loginservice;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import app.callback.ResultParser;
import app.login3.LoginCallback;
import app.login3.RequestSender;

import java.util.Map;

public interface LoginFlowListener {

    void onLoginSuccess(LoginInfoModelNew loginInfo);

    void onLogout();

    void onLoginRequest(LoginInfoModelNew user, RequestSender sender, String url, Map<String, String> params, LoginCallback callback, ResultParser parser, String method);

    void onUserUpdated(LoginInfoModelNew user);

    void onTokenUpdated(String token, long expire);

    void onUserInfoLoaded(LoginInfoModelNew loginInfo);
}
