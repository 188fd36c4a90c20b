/*
 * Runs only the base BaseAction.doAction handling for its action and sends no response of its own.
 * needStatRunloop answers false.
 */
package com.obratec.ting.android.host.hybrid.provider.env;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class SystemInfoAction extends BaseAction {
    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
