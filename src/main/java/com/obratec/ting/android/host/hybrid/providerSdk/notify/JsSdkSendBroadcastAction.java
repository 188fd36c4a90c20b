/*
 * Sends a broadcast on behalf of a page. The "action" parameter becomes the intent action, and the
 * "params" value travels as the "data" string extra through LocalBroadcastHelper, bound to the
 * attached fragment's context. Success is reported right after sending.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import android.content.Intent;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

import broadcast.LocalBroadcastHelper;

public class JsSdkSendBroadcastAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        String action = params.optString("action");
        if (TextUtils.isEmpty(action)) {
            callback.respond(NativeResponse.fail(-1L, "action\u4e0d\u80fd\u4e3a\u7a7a"));
            return;
        }
        // optString turns a JSON object value into its text and a missing key into "".
        // JsSdkHybridBroadcastReceiver cannot parse "" as an object, so it gives no answer for
        // that broadcast.
        String data = params.optString("params");

        Intent intent = new Intent(action);
        intent.putExtra("data", data);
        LocalBroadcastHelper.getInstance(hybridView.getAttachFragment().getContext()).sendBroadcast(intent);
        callback.respond(NativeResponse.success());
    }
}
