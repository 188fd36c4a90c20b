/*
 * Answers a web page's request for a config-center value. It reads groupName, itemName and
 * defaultValue from the request JSON and looks the item up in the config center. It replies with
 * the item's value, or with the caller's defaultValue when the item is missing or its value is
 * empty. Both paths reply with a success.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.configcenter;

import android.text.TextUtils;

import com.obratec.ting.android.configurecenter.model.Item;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;

/**
 * H5调用原生配置中心能力
 */
public class ConfigCenterValueAction extends BaseAction {

    @Override
    public void doAction(
            HybridView2 hybridView,
            JSONObject json,
            BaseJsSdkAction.ResponseCallback responseCallback,
            Component component,
            String vivoToken) {
        super.doAction(hybridView, json, responseCallback, component, vivoToken);
        String groupName = json.optString("groupName");
        String itemName = json.optString("itemName");
        // optString returns "" for an absent key, so a request without defaultValue gets an empty
        // string back when the lookup misses.
        String defaultValue = json.optString("defaultValue");
        Item item = ConfigCenterImpl.getInstance().getItem(groupName, itemName);
        // An item that exists but holds an empty value is treated like a missing one and falls
        // through to the caller's default.
        if (item != null && !TextUtils.isEmpty(item.value)) {
            responseCallback.respond(NativeResponse.success(item.value));
        } else {
            responseCallback.respond(NativeResponse.success(defaultValue));
        }
    }

    /**
     * Returns false, which switches off the base action's needStatRunloop hook for this action.
     */
    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
