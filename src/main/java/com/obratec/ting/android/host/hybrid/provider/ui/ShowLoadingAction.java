/*
 * Shows the component loading indicator on the web view, with an optional message from the page's
 * text param. An absent text gives an empty message. No response is sent through the callback
 * here.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class ShowLoadingAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String pageId) {
        super.doAction(webView, params, responseCallback, comp, pageId);
        // params is dereferenced directly, so it must be non-null; optString turns a missing text
        // into "".
        String msg = params.optString("text");
        webView.getTipView().showCompLoading(msg);

    }

}
