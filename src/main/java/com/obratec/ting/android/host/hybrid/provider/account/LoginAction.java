/*
 * Opens the login flow for a page and reports the outcome through the page's response callback. A
 * login listener is kept per hybrid view in a weak map; it answers when login info loads and then
 * unregisters itself. A lifecycle listener covers a view that pauses and resumes without that
 * event: on resume it replies fail or success from the current login state and drops the pending
 * listener. onDestroy removes any listener still waiting.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.WeakHashMap;

import org.json.JSONObject;

import app.chat.message.LoginCallback;

/****
 * 调起账户登录页面
 */
public class LoginAction extends BaseAccountAction {
    /**
     * Holds one pending login listener per view. Weak keys let a discarded view drop out of the
     * map.
     */
    private WeakHashMap<HybridView2, LoginCallback> listeners = new WeakHashMap<>();

    @Override
    public void doAction(final HybridView2 hybridView, final JSONObject req, final BaseJsSdkAction.ResponseCallback callback, Component component, String bundle) {
        super.doAction(hybridView, req, callback, component, bundle);
        // A user who is already logged in is logged out first, so the request always leads through
        // a fresh login.
        if (UserInfoManager.isLoggedIn())
            UserInfoManager.logout(hybridView.getActivityContext());
        awaitLogin(hybridView, req, callback);

    }

    private void awaitLogin(final HybridView2 hybridView, JSONObject req, final BaseJsSdkAction.ResponseCallback callback) {
        LoginCallback loginCallback = listeners.get(hybridView);

        // An existing listener for this view is reused rather than replaced, so it keeps the
        // response callback it was created with.
        if (loginCallback == null) {
            loginCallback = new LoginCallback() {
                @Override
                public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
                    callback.respond(NativeResponse.success(getAccountCallBackParams(loginInfoModelNew)));
                    UserInfoManager.getCurrentInstance().removeListener(this);
                    listeners.remove(hybridView);
                }

                @Override
                public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
                }
            };
            listeners.put(hybridView, loginCallback);
        }

        UserInfoManager.loginWithDefault(hybridView.getActivityContext());
        // The listener is added after the login page is requested. Its onLoginInfoLoaded replies
        // with success and removes both the manager registration and the map entry.
        UserInfoManager.getCurrentInstance().addListener(loginCallback);

        /**处理hybridview 生命周期暂停状态重启*/
        final BaseJsSdkAction.ResponseCallback responseCallback = callback;
        final LoginCallback pendingCallback = loginCallback;
        // A new lifecycle listener is registered on every call. It acts only if a pause came first
        // and the map still holds this call's listener, so it stays idle once the login event has
        // already answered.
        hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {

            private boolean paused;


            @Override
            public void onPause() {
                paused = true;
                super.onPause();
            }

            @Override
            public void onResume() {
                super.onResume();

                // Example: the user leaves the login page without signing in. The view resumes,
                // isLoggedIn is false, so the page gets fail and the listener is dropped.
                if (paused && listeners.get(hybridView) == pendingCallback) {
                    if (!UserInfoManager.isLoggedIn()) {
                        responseCallback.respond(NativeResponse.fail());
                    } else {
                        responseCallback.respond(NativeResponse.success(getAccountCallBackParams(UserInfoManager.getCurrentInstance().awaitLoginInfo())));
                    }

                    // Taking the entry out of the map also disarms the other path; left
                    // registered, onLoginInfoLoaded would answer the same request again.
                    UserInfoManager.getCurrentInstance().removeListener(listeners.remove(hybridView));

                    paused = false;
                }
            }
        });


    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }


    @Override
    public void onDestroy(HybridView2 hybridView) {
        super.onDestroy(hybridView);
        if (listeners.get(hybridView) != null) {
            UserInfoManager.getCurrentInstance().removeListener(listeners.remove(hybridView));
        }
    }
}
