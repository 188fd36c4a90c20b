/*
 * Opens the dialer with the page's phone number prefilled through a DIAL intent, so the user still
 * places the call; an empty number fails.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PhoneCallAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String function) {
        super.doAction(hybridView, data, callback, component, function);
        String phone = data.optString("phone");
        if (!TextUtils.isEmpty(phone)) {
            // The number is appended to "tel:" as is, e.g. "123" becomes "tel:123".
            Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When the view or its activity context is null, nothing is started and no response is
            // sent.
            if( hybridView!=null &&  hybridView.getActivityContext()!=null ){
                hybridView.startPage(i);
                // Success is sent after startPage regardless of what startPage returns.
                callback.respond(NativeResponse.success());
            }

        } else {
            callback.respond(NativeResponse.fail(-1L, "phone number is empty"));
        }
    }
}
