/*
 * Answers getUserInfo. It runs the base doAction, then getAccountCallBackParams with needIsLogin
 * true, so a logged-in reply also carries isLogin and isNew. The request's JSON arguments are not
 * read here.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.account;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class JsSdkGetUserInfoAction extends BaseJsSdkAccountAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject,
                         BaseJsSdkAction.ResponseCallback callback, Component pComponent, String pFunName) {
        super.doAction(hybridView, jsonObject, callback, pComponent, pFunName);
        getAccountCallBackParams(hybridView,callback,true);
    }
}
