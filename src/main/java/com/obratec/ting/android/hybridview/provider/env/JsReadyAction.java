/*
 * Answers the page's "jsReady" call by sending the hybrid view to its home through goHome when a
 * view is given, then always responds with success. responseCallback must be non-null, because it
 * is used without a check.
 */
package com.obratec.ting.android.hybridview.provider.env;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class JsReadyAction extends BaseAction{

    @Override
    public void doAction(HybridView2 hybridView, JSONObject actionArgs,
            BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String actionUri) {
        super.doAction(hybridView, actionArgs, responseCallback, comp, actionUri);
        if (hybridView != null) {
            hybridView.goHome();
        }
        responseCallback.respond(NativeResponse.success());
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
