/*
 * Handles a JS bridge call that starts recording: it refreshes the shared output-format flag from
 * the config center, then calls the base class's startRecord with the params and false as its last
 * argument.
 */
package com.obratec.ting.android.host.hybrid.provider.media.reocrd;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;

public class StartRecordAction extends BaseRecordAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // The flag is read again on every start and before startRecord, so a config change takes
        // effect on the next recording, and it falls back to true when no value is configured.
        sUseAACADTSOutputFormat = ConfigCenterImpl.getInstance().getBoolOrDefault("sys", "ios_same_record_output_format", true);
        startRecord(webView, params, callback, false);
    }
}
