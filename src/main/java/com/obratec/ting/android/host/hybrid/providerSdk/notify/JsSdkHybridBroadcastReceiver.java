/*
 * Carries native broadcasts back to a web page. Each received intent's "data" extra is parsed as a
 * JSON object and handed to the stored response callback, so one registration can answer many
 * times, once per broadcast.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSdkHybridBroadcastReceiver extends BroadcastReceiver {

    private BaseJsSdkAction.ResponseCallback callback;

    public JsSdkHybridBroadcastReceiver(BaseJsSdkAction.ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets a repeat registration for the same action point this existing receiver at the newest
     * page callback instead of adding a second receiver.
     */
    public void setCallback(BaseJsSdkAction.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null) {
            return;
        }

        if (intent == null) {
            callback.respond(NativeResponse.fail());
            return;
        }

        // A missing "data" extra, or text that is not a JSON object such as "" or "[1]", produces
        // no response at all; only a null intent gets an explicit failure.
        try {
            String data = intent.getStringExtra("data");
            if (data != null) {
                JSONObject jsonObject = new JSONObject(data);
                callback.respond(NativeResponse.success(jsonObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
