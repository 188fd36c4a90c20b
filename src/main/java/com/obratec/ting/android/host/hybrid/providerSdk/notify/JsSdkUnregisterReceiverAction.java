/*
 * Stops a page's broadcast subscriptions for a list of action strings. It removes each action that
 * has a receiver for this hybrid view and reports success only if every listed action had one.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import app.broadcast2.BroadcastRegistry;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsSdkUnregisterReceiverAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        JSONArray jsonArray = params.optJSONArray("actions");
        if (jsonArray == null || jsonArray.length() == 0) {
            callback.respond(NativeResponse.fail(-1L, "action\u4e0d\u80fd\u4e3a\u7a7a"));
            return;
        }

        // Only the last missing action is kept. For example, ["a","b","c"] with just "a"
        // registered removes "a" and fails with "has no action c".
        String missAction = "";
        boolean hasAction = true;
        // The loop does not stop at a miss, so actions that are found are still unregistered even
        // when the call as a whole fails.
        for (int i = 0; i < jsonArray.length(); i++) {
            String action = jsonArray.optString(i);
            if (BroadcastRegistry.findReceiver(hybridView, action) != null) {
                BroadcastRegistry.unregisterReceiver(hybridView,action);
            } else {
                missAction = action;
                hasAction = false;
            }
        }

        if (hasAction) {
            callback.respond(NativeResponse.success());
        } else {
            callback.respond(NativeResponse.fail(-1L, "has no action "+missAction));
        }
    }
}
