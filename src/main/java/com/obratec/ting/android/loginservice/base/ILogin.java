/*
 * Declares a source-only annotation for login strategies and a callback with separate hooks for a
 * LoginResult and for completion.
 */
package com.obratec.ting.android.loginservice.base;

import java.lang.annotation.Retention;

import login2.LoginResult;
import java.lang.annotation.RetentionPolicy;

/**
 * 登陆相关接口
 */
public interface ILogin {

    @Retention(RetentionPolicy.SOURCE)
    @interface LoginStrategies {
    }

    interface LoginCallback {
        void onResult(LoginResult tokenModel);

        void onComplete();
    }
}
