/*
 * Clears loading indicators for a web page and always answers with success. It hides the view's
 * loading state and dismisses the dialog held by the shared DialogManager.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.net.Uri;

import app.dialog.DialogManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class HideLoadingAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject param, BaseJsSdkAction.ResponseCallback callback, Component component, String statPageName) {
        super.doAction(hybridView2, param, callback, component, statPageName);
        Uri uri = Uri.parse(hybridView2.getWebViewLastLoadUrl());
        String host = uri.getHost();
        // When the host of the last loaded URL is component.xm, the whole tip view is hidden as
        // well, not just its loading state.
        if ("component.xm".equals(host)) {
            hybridView2.getTipView().hide();
        }
        hybridView2.getTipView().hideLoading();
        DialogManager.getInstance().dismiss();
        callback.respond(NativeResponse.success());
    }
}
