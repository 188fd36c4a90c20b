/*
 * Broadcast receiver that passes each received intent's "data" string extra to a stored JS
 * callback as a success, or reports a failure for a null intent. The callback can be replaced, so
 * one receiver serves the newest registration for its action.
 */
package com.obratec.ting.android.host.hybrid.provider.page.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

public class HybridBroadcastReceiver extends BroadcastReceiver {
    private BaseJsSdkAction.ResponseCallback callback;

    public HybridBroadcastReceiver(BaseJsSdkAction.ResponseCallback callback) {
        this.callback = callback;
    }

    public void setCallback(BaseJsSdkAction.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no callback set, broadcasts are dropped without any response.
        if(this.callback != null) {
            if(intent == null) {
                this.callback.respond(NativeResponse.fail());
            } else {
                // getStringExtra yields null when the sender put no "data" extra, and that null is
                // sent as the success payload.
                this.callback.respond(NativeResponse.success(intent.getStringExtra("data")));
            }

        }
    }
}
