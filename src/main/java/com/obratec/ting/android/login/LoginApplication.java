/*
 * Plugs the login module into the host's bundle framework. onCreateAction names LoginActionRouter,
 * and onCreate registers the function, activity and fragment action implementations on it under
 * fixed string keys. attachBaseContext keeps the given context, while initApp and exitApp do
 * nothing.
 */
package com.obratec.ting.android.login;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.login.manager.LoginActivityActionImpl;
import com.obratec.ting.android.login.manager.LoginFragmentActionImpl;
import com.obratec.ting.android.login.manager.LoginFunctionActionImpl;

public class LoginApplication implements IApplication<LoginActionRouter> {
    private Context mContext;

    @Override
    public void attachBaseContext(Context base) {
        this.mContext = base;
    }

    @Override
    public void initApp() {

    }

    @Override
    public void exitApp() {

    }

    @NonNull
    @Override
    public Class<LoginActionRouter> onCreateAction() {
        return LoginActionRouter.class;
    }

    @Override
    public void onCreate(LoginActionRouter action) {
        // Nothing catches exceptions here, so a failing registration reaches the caller of
        // onCreate and the later registrations do not run.
        action.addLoginAction("funtion_action", new LoginFunctionActionImpl());
        action.addLoginAction("activity_action", new LoginActivityActionImpl());
        action.addLoginAction("fragment_action", new LoginFragmentActionImpl());
    }
}
