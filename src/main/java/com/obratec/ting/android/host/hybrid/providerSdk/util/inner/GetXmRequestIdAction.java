/*
 * Returns the current xmRequestId from the tracing config to the calling page as
 * {"xmRequestId":value}. If building the JSON throws, the page gets a failure with code -1 and the
 * exception message.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

import trace.ChatConfig;

public class GetXmRequestIdAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject json, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(hybridView, json, callback, component, callbackId);

        try {
            JSONObject result = new JSONObject();
            // org.json's put with a null value removes the key, so a null id yields a success
            // response with an empty object.
            result.put("xmRequestId", ChatConfig.getInstance(BaseApplication.getMyApplicationContext()).getXmRequestId());
            // The callback is used without a null check, so callers must always supply one.
            callback.respond(NativeResponse.success(result));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, e.getMessage()));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
