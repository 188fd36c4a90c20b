/*
 * Handles a JS bridge call that plays voice by running the base action's shared setup, then
 * passing the view, the untouched params and the callback to playVoice; needStatRunloop returns
 * false.
 */
package com.obratec.ting.android.host.hybrid.provider.media.reocrd;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PlayVoiceAction extends BaseRecordAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // Any reply through callback is left to playVoice, since this method sends none of its
        // own.
        playVoice(webView, params, callback);
    }
}
