/*
 * Handles the encrypt action only by passing every argument to BaseAction.doAction. No result is
 * computed here, and no callback is answered beyond what the base class does. needStatRunloop
 * answers false whatever the input.
 */
package com.obratec.ting.android.host.hybrid.provider.crypto;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 加密Action
 */
public class EncryptAction extends BaseAction{

    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);


    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
