/*
 * Handles a JS bridge call that pauses recording by running the base action's shared setup, then
 * handing the view and callback to pauseRecord; params are not read, and needStatRunloop returns
 * false.
 */
package com.obratec.ting.android.host.hybrid.provider.media.reocrd;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PauseRecordAction extends BaseRecordAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // Any reply through callback is left to pauseRecord, since this method sends none of its
        // own.
        pauseRecord(webView, callback);
    }
}
