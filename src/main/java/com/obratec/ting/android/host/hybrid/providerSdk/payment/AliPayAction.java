/*
 * Tags a page's payment request with type alipay and passes it to the shared PaymentAction flow.
 * JSON errors and exceptions from that flow come back as a -1 failure reading json exception.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.payment;

import com.obratec.ting.android.host.hybrid.provider.payment.PaymentAction;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayAction extends PaymentAction {

    @Override
    public void doAction(HybridView2 hybridView, final JSONObject request, final BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        if (request != null) {
            try {
                // The request is changed in place, which overwrites any type the page sent. A null
                // request skips tagging and goes to the parent as null.
                request.put("type", "alipay");
            } catch (JSONException e) {

                e.printStackTrace();
                callback.respond(NativeResponse.fail(-1, "json exception"));
                return;
            }
        }
        try {
            super.doAction(hybridView, request, callback, component, actionName);
        } catch (Exception e) {
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1, "json exception"));
        }
    }

}
