/*
 * Drives login from a web page. If the user is already logged in, it replies at once with the
 * account data, without the isLogin fields. Otherwise it opens the login screen and registers a
 * LoginCallback for the hybrid view. It then waits for the view to be paused and resumed. On the
 * first such resume it unregisters the callback. It replies with a cancellation failure if the
 * user is still logged out, or with the account data only when the request set control. onDestroy
 * removes any callback that is still registered, and reset clears the fragment's login-control
 * flag.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.WeakHashMap;

import org.json.JSONObject;

import app.chat.message.LoginCallback;

public class JsSdkLoginAction extends BaseJsSdkAccountAction {

    /**
     * A single flag per action instance, shared by every pending login. startLogin clears it, and
     * the first resume handler that replies sets it.
     */
    private boolean loginHandled;
    /**
     * Holds at most one callback per view, with the view as a weak key. Repeated login calls on
     * the same view reuse the stored callback.
     */
    private WeakHashMap<HybridView2, LoginCallback> loginListeners = new WeakHashMap<>();

    @Override
    public boolean needStatRunloop() {
        return false;
    }


    @Override
    public void doAction(final HybridView2 hybridView, JSONObject jsonObject,
                         final BaseJsSdkAction.ResponseCallback callback, Component pComponent, String pFunName) {
        super.doAction(hybridView, jsonObject, callback, pComponent, pFunName);
        if (!UserInfoManager.isLoggedIn()) {
            startLogin(hybridView, jsonObject, callback);
        } else {
            getAccountCallBackParams(hybridView, callback, false);
        }
    }

    private void startLogin(final HybridView2 hybridView,
                            JSONObject jsonObject,
                            final BaseJsSdkAction.ResponseCallback callback) {
        // If the view already has a callback, it is reused, so no second one is created for that
        // view.
        LoginCallback listener = loginListeners.get(hybridView);
        if (listener == null) {
            listener = new LoginCallback() {
                @Override
                public void onLoginInfoUpdated(LoginInfoModelNew model) {
                }
                @Override
                public void onLoginInfoLoaded(LoginInfoModelNew model) {
                    // Unregistering here also empties the map slot, so a later resume finds
                    // nothing left to remove.
                    UserInfoManager.getCurrentInstance().removeListener(this);
                    loginListeners.remove(hybridView);
                }
            };
            loginListeners.put(hybridView, listener);
        }

        final boolean halfScreen = jsonObject.optBoolean("halfScreen", false);
        final boolean control = jsonObject.optBoolean("control", false);
        // The fragment is put into login-control mode only when the request set control and the
        // view sits in a NativeHybridFragment. reset turns this off again.
        if (control && hybridView.getAttachFragment() instanceof NativeHybridFragment) {
            final NativeHybridFragment fragment = (NativeHybridFragment)(hybridView.getAttachFragment());
            if (fragment != null)
                fragment.setLoginControl(true);
        }
        // Cleared before each login so the next resume can reply again.
        loginHandled = false;
        if (hybridView != null) {
            UserInfoManager.uriChannel = hybridView.getWebViewLoadedUrl();//记住uri
            //H5跳转登录
            UserInfoManager.loginWithType(hybridView.getActivityContext(), halfScreen ? 17 : 1);
            UserInfoManager.getCurrentInstance().addListener(listener);

            final HybridView2 finalHybridView = hybridView;
            // The outcome is read on resume rather than from the login callback. The view pauses
            // while the login screen covers it and resumes when that screen closes.
            hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {

                private boolean paused;
                private boolean done;

                @Override
                public void onPause() {
                    paused = true;
                    super.onPause();
                }

                @Override
                public void onResume() {
                    super.onResume();
                    // A resume without a prior pause is ignored. After the first handled resume,
                    // done keeps later pause/resume cycles from running this block again.
                    if (paused && !done) {
                        final LoginCallback callbackToRemove = loginListeners.remove(finalHybridView);
                        if (callbackToRemove != null)
                            UserInfoManager.getCurrentInstance().removeListener(callbackToRemove);
                        paused = false;
                        done = true;
                        // loginHandled is shared across calls. Example: two calls register two
                        // lifecycle listeners. The first to resume sets the flag, so the second
                        // unregisters but sends no reply.
                        if (!loginHandled) {
                            loginHandled = true;
                            if (UserInfoManager.isLoggedIn()) {
                                //登录成功时候返回登录信息，主要包括usertoken
                                if (control) {
                                    getAccountCallBackParams(finalHybridView, callback, false);
                                }
                            } else {
                                // Being logged out after returning from the login screen is
                                // treated as the user cancelling. The reply is code -1.
                                callback.respond(NativeResponse.fail(-1L, "用户取消登录"));
                            }
                        }
                    }
                }

            });
        }
    }

    @Override
    public void reset(HybridView2 pHybridView) {
        // This undoes the login-control flag set in startLogin before the base reset runs.
        if (pHybridView.getAttachFragment() instanceof NativeHybridFragment) {
            final NativeHybridFragment fragment = (NativeHybridFragment)(pHybridView.getAttachFragment());
            if (fragment != null)
                fragment.setLoginControl(false);
        }
        super.reset(pHybridView);
    }

    @Override
    public void onDestroy(HybridView2 pHybridView) {
        super.onDestroy(pHybridView);
        // This drops and unregisters a callback that never saw login info load, so nothing is left
        // for a destroyed view.
        final LoginCallback callbackToRemove = loginListeners.get(pHybridView);
        if (callbackToRemove != null)
            UserInfoManager.getCurrentInstance().removeListener(loginListeners.remove(pHybridView));
    }
}
