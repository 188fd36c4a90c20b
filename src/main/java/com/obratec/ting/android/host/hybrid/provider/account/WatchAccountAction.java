/*
 * Subscribes a page to account changes, keeping one listener per hybrid view in a weak map. Each
 * call replaces the view's previous listener. The listener stays registered across events, so one
 * response callback may be answered many times. reset and onDestroy unregister the view's listener
 * and drop it from the map.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.WeakHashMap;

import org.json.JSONObject;

import app.chat.message.LoginCallback;

public class WatchAccountAction extends BaseAccountAction {

    /**
     * Current subscription per view. Weak keys let a discarded view drop out of the map.
     */
    private WeakHashMap<HybridView2, LoginCallback> listeners = new WeakHashMap<>();

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject req, final BaseJsSdkAction.ResponseCallback callback, Component component, String bundle) {
        super.doAction(hybridView, req, callback, component, bundle);
        LoginCallback loginCallback = listeners.get(hybridView);
        // Unregistering the old listener before adding a new one keeps repeated calls from
        // delivering each event twice to the same view.
        if (loginCallback != null) {
            UserInfoManager.getCurrentInstance().removeListener(loginCallback);
        }
        loginCallback = new LoginCallback() {
            @Override
            public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
                // A loaded record yields the full user fields when a user is logged in.
                callback.respond(NativeResponse.success(getAccountCallBackParams(loginInfoModelNew)));
            }

            @Override
            public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
                // Updates pass null, so this reply is always just {"isLogin": false}, whatever the
                // record holds.
                callback.respond(NativeResponse.success(getAccountCallBackParams(null)));
            }
        };
        listeners.put(hybridView, loginCallback);
        UserInfoManager.getCurrentInstance().addListener(loginCallback);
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

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        if (listeners.get(hybridView) != null) {
            UserInfoManager.getCurrentInstance().removeListener(listeners.remove(hybridView));
        }
    }
}
