/*
 * Logs the current user out on a page's request and answers once the change is seen. When a user
 * is logged in, a per-view listener waits for onLoginInfoUpdated, replies with the account state
 * built from that record, then unregisters itself. When no user is logged in, a toast is shown and
 * success is returned at once. onDestroy drops any listener still waiting.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.stats2.ToastUtil;

import java.util.WeakHashMap;

import org.json.JSONObject;

import app.chat.message.LoginCallback;

public class LogoutAction extends BaseAccountAction {

    /**
     * One pending logout listener per view, keyed weakly so that discarded views fall out.
     */
    private WeakHashMap<HybridView2, LoginCallback> listeners = new WeakHashMap<>();

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject req, final BaseJsSdkAction.ResponseCallback callback, Component component, String bundle) {
        super.doAction(hybridView, req, callback, component, bundle);
        if (UserInfoManager.isLoggedIn()) {

            LoginCallback loginCallback = listeners.get(hybridView);

            // A listener already waiting for this view is reused and keeps its original response
            // callback.
            if (loginCallback == null) {
                loginCallback = new LoginCallback() {
                    @Override
                    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {

                    }

                    @Override
                    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
                        // The reply goes through the shared helper, which gives only {"isLogin":
                        // false} unless isLoggedIn still reports true at that moment.
                        callback.respond(NativeResponse.success(getAccountCallBackParams(loginInfoModelNew)));
                        UserInfoManager.getCurrentInstance().removeListener(this);
                        listeners.remove(hybridView);
                    }
                };
                listeners.put(hybridView, loginCallback);
            }

            // The listener is added before logout is called, so an update fired during logout is
            // not missed.
            UserInfoManager.getCurrentInstance().addListener(loginCallback);

            UserInfoManager.logout(hybridView.getActivityContext());
        } else {
            // Being logged out already counts as success, not failure.
            ToastUtil.showToast(R.string.host_text_unlogin_hint);
            callback.respond(NativeResponse.success());
        }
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
