/*
 * Handles getSupportPayType through the HybridHost overload of doAction. After the base handling
 * it delegates to ThirdPayAction.getSupportPayType with the host's activity, which answers via the
 * callback.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.payment;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class GetSupportPayTypeAction extends ThirdPayAction {

    @Override
    public void doAction(final HybridHost hybridHost, JSONObject request, final BaseJsSdkAction.ResponseCallback callback, String actionName) {
        super.doAction(hybridHost, request, callback, actionName);

        getSupportPayType(hybridHost.getActivityContext(), callback);
    }

}
