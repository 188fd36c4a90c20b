/*
 * Handles getSignature by running the base handling and then signing the whole request through
 * ThirdPayAction.getSignature. It uses the hybrid view's activity and replies with the signature
 * as a success response.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.payment;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class GetSignatureAction extends ThirdPayAction {

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject request, final BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybridView, request, callback, component, actionName);

        getSignature(hybridView.getActivityContext(), request, callback);
    }

}
