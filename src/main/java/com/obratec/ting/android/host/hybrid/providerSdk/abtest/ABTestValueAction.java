/*
 * Handles the AB-test getValue call. It reads key and value from the request and answers every
 * request with success and an empty-string payload.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.abtest;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class ABTestValueAction extends BaseAction {
    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView,
                         JSONObject jsonObject,
                         BaseJsSdkAction.ResponseCallback pHandleObject,
                         Component pComponent, String pFunName) {
        super.doAction(hybridView, jsonObject, pHandleObject, pComponent, pFunName);
        String key = jsonObject.optString("key");
        String value = jsonObject.optString("value");
        // The reply does not depend on the request's fields.
        pHandleObject.respond(NativeResponse.success(""));
    }
}
