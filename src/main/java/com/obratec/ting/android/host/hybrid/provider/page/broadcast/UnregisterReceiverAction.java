/*
 * Handles a JS request to stop listening for a named broadcast action on the hybrid view. It fails
 * with code -1 for an empty action or when no receiver is registered for that action; otherwise it
 * removes the receiver through BroadcastRegistry and answers success.
 */
package com.obratec.ting.android.host.hybrid.provider.page.broadcast;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.broadcast2.BroadcastRegistry;

import org.json.JSONObject;

public class UnregisterReceiverAction extends BaseAction {
    public UnregisterReceiverAction() {
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String namespace) {
        super.doAction(hybridView, jsonObject, responseCallback, component, namespace);
        String action = jsonObject.optString("action");
        if(TextUtils.isEmpty(action)) {
            responseCallback.respond(NativeResponse.fail(-1L, "action不能为空"));
        } else {
            // Checking first makes a second unregister for the same action report failure
            // (message: no broadcast receiver registered). The callback stored at registration
            // gets no final response when its receiver is removed.
            if(BroadcastRegistry.findReceiver(hybridView, action) == null) {
                responseCallback.respond(NativeResponse.fail(-1L, "未注册广播接收器"));
            } else {
                BroadcastRegistry.unregisterReceiver(hybridView, action);
                responseCallback.respond(NativeResponse.success());
            }
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
