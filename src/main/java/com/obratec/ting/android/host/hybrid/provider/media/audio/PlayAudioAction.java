/*
 * Handles the page's playAudio call by passing the request to playFromRequest, which reads resId
 * and resUrl and answers once the player has prepared and started.
 */
package com.obratec.ting.android.host.hybrid.provider.media.audio;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PlayAudioAction extends BaseAudioAction {

    @Override
    public void doAction(HybridView2 view, JSONObject request, BaseJsSdkAction.ResponseCallback responseCallback, Component component, String callbackKey) {
        super.doAction(view, request, responseCallback, component, callbackKey);
        this.playFromRequest(view, request, responseCallback);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
