/*
 * Answers a page's getUserInfo request at once with the current account state, built by the shared
 * helper from the record returned by awaitLoginInfo.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import login.UserInfoManager;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class GetUserInfoAction extends BaseAccountAction {

    @Override
    public void doAction(HybridView2 hybridView, final JSONObject req, final BaseJsSdkAction.ResponseCallback callback, Component component, String bundle) {
        super.doAction(hybridView, req, callback, component, bundle);
        // Always replies with success. A logged-out user yields {"isLogin": false}, not a failure.
        callback.respond(NativeResponse.success(getAccountCallBackParams(UserInfoManager.getCurrentInstance().awaitLoginInfo())));
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
