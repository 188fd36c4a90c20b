/*
 * Answers a page's request for the current ubtSource data. It reads the value from the
 * ZalviDorManager singleton, turns its ubtSource field into JSON with Gson and returns it as a
 * success response. When there is no value, or the lookup or conversion throws, the response is
 * still a success but carries the JSON text "[]". A page therefore always gets an array-shaped
 * string from this part of the call, never a failure.
 */
package com.obratec.ting.android.host.hybrid.provider.statistic;

import com.google.gson.Gson;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.zalvidor.model.UbtSourceInfo;

import org.json.JSONObject;

/**
 * ubtSource获取
 */
public class UbtSourceFetchAction extends BaseAction {

    /**
     * Returns false to the base class hook, so this action opts out of that behaviour.
     */
    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String pageId) {
        super.doAction(webView, params, responseCallback, comp, pageId);
        try {
            UbtSourceInfo ubtSourceInfo = ZalviDorManager.getInstance().getUbtSourceInfo();
            // Both the holder and its ubtSource field must be present; either one being null falls
            // through to the "[]" reply.
            if (ubtSourceInfo != null && ubtSourceInfo.ubtSource != null) {
                String ubtSourceJson = new Gson().toJson(ubtSourceInfo.ubtSource);
                responseCallback.respond(NativeResponse.success(ubtSourceJson));
            } else {
                responseCallback.respond(NativeResponse.success("[]"));
            }
        } catch (Exception e) {
            // Any exception thrown while fetching or serializing is swallowed here and reported as
            // an empty array, not as a failure.
            responseCallback.respond(NativeResponse.success("[]"));
        }
    }

}
