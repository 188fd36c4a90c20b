/*
 * Handles a JS request to listen for broadcasts of a named action on behalf of the hybrid view. It
 * looks up BroadcastRegistry first, so a repeat registration for the same view and action keeps
 * the existing receiver and only swaps in the new callback, and the earlier callback stops getting
 * broadcasts. Nothing is answered at registration; the receiver answers the callback once per
 * matching broadcast. When the view is destroyed or reset, the view's receivers are removed from
 * the registry.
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

/**
 * 注册并且返回receiver变化数据
 */
public class RegisterReceiverAction extends BaseAction {
    public RegisterReceiverAction() {
    }

    private void releaseReceiver(HybridView2 hybridView) {
        // Shared clean-up for onDestroy and reset, clearing this view's registrations in
        // BroadcastRegistry.
        BroadcastRegistry.removeAllReceivers(hybridView);
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String namespace) {
        super.doAction(hybridView, jsonObject, responseCallback, component, namespace);
        String action = jsonObject.optString("action");
        // An empty or missing action fails with code -1 and the message "action must not be
        // empty".
        if(TextUtils.isEmpty(action)) {
            responseCallback.respond(NativeResponse.fail(-1L, "action不能为空"));
        } else {
            // The cast assumes any receiver found for this view and action is a
            // HybridBroadcastReceiver.
            HybridBroadcastReceiver hybridBroadcastReceiver = (HybridBroadcastReceiver) BroadcastRegistry.findReceiver(hybridView, action);
            if(hybridBroadcastReceiver == null) {
                BroadcastRegistry.registerReceiver(hybridView, new HybridBroadcastReceiver(responseCallback), action);
            } else {
                hybridBroadcastReceiver.setCallback(responseCallback);
            }

        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        super.onDestroy(hybridView);
        this.releaseReceiver(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        this.releaseReceiver(hybridView);
    }
}
