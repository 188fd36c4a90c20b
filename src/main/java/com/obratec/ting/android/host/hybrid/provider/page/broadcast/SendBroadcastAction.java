/*
 * Handles a JS request to broadcast a named action with a string payload to listeners registered
 * through RegisterReceiverAction. The "params" value goes in the intent's "data" extra, the key
 * HybridBroadcastReceiver reads, and is sent through LocalBroadcastHelper using the attached
 * fragment's context. Success is answered right after sending, whether or not any receiver exists.
 */
package com.obratec.ting.android.host.hybrid.provider.page.broadcast;

import android.content.Intent;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import broadcast.LocalBroadcastHelper;

import org.json.JSONObject;

public class SendBroadcastAction extends BaseAction {
    public SendBroadcastAction() {
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String namespace) {
        super.doAction(hybridView, jsonObject, responseCallback, component, namespace);
        String action = jsonObject.optString("action");
        if(TextUtils.isEmpty(action)) {
            responseCallback.respond(NativeResponse.fail(-1L, "action不能为空"));
        } else {
            // optString turns a missing params into "" and a JSON object or array into its text,
            // so receivers always get a string.
            String targetData = jsonObject.optString("params");
            Intent intent = new Intent(action);
            intent.putExtra("data", targetData);
            // Requires the view to have an attached fragment with a context at this point.
            LocalBroadcastHelper.getInstance(hybridView.getAttachFragment().getContext()).sendBroadcast(intent);
            responseCallback.respond(NativeResponse.success());
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
