/*
 * Opens the phone dialer with the number from the request's phoneNo field already filled in,
 * through the hybrid view's startPage, then reports success to the page.
 */
package com.obratec.ting.android.host.hybrid.provider.device;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class CallPhoneAction extends BaseAction {

    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);
        // makePhoneCall
        String phoneNo = jsonObject.optString("phoneNo");
        // An empty or missing phoneNo, a null view, or a view with no activity context starts
        // nothing and sends no response.
        if (!TextUtils.isEmpty(phoneNo)) {
            // ACTION_DIAL only fills in the dialer, and the user still places the call; for
            // example, phoneNo "123" becomes the URI "tel:123".
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
            // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the context it is launched
            // from is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (webView != null && webView.getActivityContext() != null) {
                webView.startPage(intent);
                callback.respond(NativeResponse.success());
            }
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
