/*
 * Handles a JS bridge "close" call by running the base setup and then closing the hybrid view; it
 * sends no reply through callback.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class CloseAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // Params are ignored, and the close happens synchronously inside doAction.
        webView.close();
    }
}
