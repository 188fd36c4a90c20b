/*
 * Subscribes a page to broadcasts that carry a given action string. The action looks in
 * BroadcastRegistry for an existing JsSdkHybridBroadcastReceiver for this hybrid view and action.
 * It reuses that receiver with the new callback, or creates and registers a fresh one, and then
 * answers the call. When the view is destroyed or reset, releaseReceivers asks BroadcastRegistry
 * to remove all receivers held for that view.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import android.text.TextUtils;

import app.broadcast2.BroadcastRegistry;
import app.jsbridge3.JsSdkStatReporter;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class JsSdkRegisterReceiverAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params,
            BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        // optString yields "" for a missing key, so an absent action and an empty one both fail
        // here with code -1.
        String action = params.optString("action");
        if (TextUtils.isEmpty(action)) {
            callback.respond(NativeResponse.fail(-1L, "action\u4e0d\u80fd\u4e3a\u7a7a"));
            return;
        }
        // 查询该 action 是否已注册广播，已注册则只更新回调
        boolean hasSame = false;
        // The cast relies on every receiver registered under this view and action being a
        // JsSdkHybridBroadcastReceiver.
        JsSdkHybridBroadcastReceiver jsSdkHybridBroadcastReceiver = (JsSdkHybridBroadcastReceiver) BroadcastRegistry.findReceiver(hybridView, action);
        if (jsSdkHybridBroadcastReceiver == null) {
            jsSdkHybridBroadcastReceiver = new JsSdkHybridBroadcastReceiver(callback);
        } else {
            hasSame = true;
            jsSdkHybridBroadcastReceiver.setCallback(callback);
        }
        // Registering only when no receiver existed keeps one receiver per view and action, and
        // that receiver holds a single callback, so only the latest callback is answered.
        if (!hasSame) {
            BroadcastRegistry.registerReceiver(hybridView, jsSdkHybridBroadcastReceiver, action);
        }
        // The subscribe call itself is answered here; later broadcasts answer again through the
        // same callback from the receiver.
        JsSdkStatReporter.respondWithStats(callback);
    }

    private void releaseReceivers(HybridView2 hybridView) {
        BroadcastRegistry.removeAllReceivers(hybridView);
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        super.onDestroy(hybridView);
        releaseReceivers(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        releaseReceivers(hybridView);
    }
}
