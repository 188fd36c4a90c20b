/*
 * Logs the user out when a web page asks. If the user is logged in, it registers a per-view
 * LoginCallback and starts logout. When onLoginInfoUpdated fires, it rebuilds the reply through
 * getAccountCallBackParams and then unregisters itself. If the user is already logged out, it
 * replies at once with isLogin false. onDestroy removes any callback still registered for the
 * view.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.message.LoginCallback;

public class JssdkLogoutAction extends BaseJsSdkAccountAction {

    /**
     * Holds one callback per view, with the view as a weak key. The stored callback is reused by
     * later calls on the same view.
     */
    private WeakHashMap<HybridView2, LoginCallback> logoutListeners = new WeakHashMap<>();

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 hybridView,
                         JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback callback,
                         Component pComponent, String pFunName) {
        super.doAction(hybridView, jsonObject, callback, pComponent, pFunName);
        if (UserInfoManager.isLoggedIn()) {
            LoginCallback listener = logoutListeners.get(hybridView);
            if (listener == null) {
                // The callback captures the response callback of the call that created it. A
                // repeat call on the same view before an update arrives reuses it, so the reply
                // goes to the first caller.
                listener = new LoginCallback() {
                    @Override
                    public void onLoginInfoUpdated(LoginInfoModelNew model) {
                        //退出成功时候返回退出结果
                        getAccountCallBackParams(hybridView, callback, false);
                        UserInfoManager.getCurrentInstance().removeListener(this);
                        logoutListeners.remove(hybridView);
                    }

                    @Override
                    public void onLoginInfoLoaded(LoginInfoModelNew model) {

                    }
                };
                logoutListeners.put(hybridView, listener);
            }
            // The listener is added before logout starts, so an update fired during logout still
            // reaches it.
            UserInfoManager.getCurrentInstance().addListener(listener);
            UserInfoManager.logout(hybridView.getActivityContext());
        } else {
            final JSONObject response = new JSONObject();
            try {
                response.put("isLogin", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.respond(NativeResponse.success(response));
        }
    }

    @Override
    public void onDestroy(HybridView2 pHybridView) {
        super.onDestroy(pHybridView);
        // This removes the callback for a view destroyed before any login-info update arrived.
        final LoginCallback callbackToRemove = logoutListeners.get(pHybridView);
        if (callbackToRemove != null)
            UserInfoManager.getCurrentInstance().removeListener(logoutListeners.remove(pHybridView));
    }
}
