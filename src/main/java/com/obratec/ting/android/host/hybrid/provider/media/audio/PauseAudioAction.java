/*
 * Handles the page's pauseAudio call by passing its callback to pauseForClient, which answers with
 * status "paused", or fails with -1 when the view's session is not playing.
 */
package com.obratec.ting.android.host.hybrid.provider.media.audio;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PauseAudioAction extends BaseAudioAction {

    @Override
    public void doAction(HybridView2 view, JSONObject request, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String callbackKey) {
        super.doAction(view, request, responseCallback, component, callbackKey);
        this.pauseForClient(view, responseCallback);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
