/*
 * Opens the registration screen for a logged-out user. It asks the "login" action router for a new
 * register fragment and starts it from the view's attached fragment. A logged-in user gets a toast
 * and a success reply carrying a message instead.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.stats2.ToastUtil;

import org.json.JSONObject;

import app.router.BundleRouter;

/**
 * @desc：跳转到注册页面
 */
public class RegisterAction extends BaseAccountAction {
    @Override
    public void doAction(final HybridView2 hybridView, JSONObject req, final BaseJsSdkAction.ResponseCallback callback, Component component, String bundle) {
        super.doAction(hybridView, req, callback, component, bundle);
        if (!UserInfoManager.isLoggedIn()) {
            // Any exception here turns into a fail reply and an early return. Examples are an
            // attached fragment that is not a BaseFragment2, or a router that is not a
            // LoginActionRouter.
            try {
                ((BaseFragment2) hybridView.getAttachFragment()).startFragment(((LoginActionRouter) BundleRouter.getActionRouter("login")).getFragmentAction().newRegisterFragment());
            } catch (Exception e) {
                callback.respond(NativeResponse.fail());
                e.printStackTrace();
                return;
            }
            // Success means the screen was started, not that registration finished.
            callback.respond(NativeResponse.success());
        } else {
            ToastUtil.showToast(R.string.host_text_register_but_logined_fail);
            callback.respond(NativeResponse.success("当前已登录"));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
