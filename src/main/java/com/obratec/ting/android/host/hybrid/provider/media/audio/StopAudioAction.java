/*
 * Handles a JS bridge stop call by running the base action's shared setup, then handing the view
 * and callback to stopForClient; params are not read here, and needStatRunloop opts out by
 * returning false.
 */
package com.obratec.ting.android.host.hybrid.provider.media.audio;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class StopAudioAction extends BaseAudioAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // Any reply through callback is left to stopForClient, since this method sends none of its
        // own.
        stopForClient(webView, callback);
    }
}
