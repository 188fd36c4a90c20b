/*
 * Looks up a value by the "key" the page sends and returns it as the success payload. An empty or
 * missing key fails with -1. Any exception thrown during the lookup in fetchValue fails with -2.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 数据拉取 {
 * "key": "轮播图" // 唯一的key
 * }
 */
public class DateFetchAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView, object, callback, component, source);
        String key = null;
        // A null request object leaves key null, which TextUtils.isEmpty treats as empty.
        if (object != null) {
            key = object.optString("key");
        }
        if (TextUtils.isEmpty(key)) {
            callback.respond(NativeResponse.fail(-1, "key cannot be empty"));
            return;
        }
        try {
            // Any exception from the lookup becomes fail -2 instead of escaping to the bridge.
            String data = fetchValue(key);
            callback.respond(NativeResponse.success(data));
        } catch (Exception e) {
            callback.respond(NativeResponse.fail(-2, "fetch data error"));
        }
    }

    private String fetchValue(String key) {
        return null;
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
