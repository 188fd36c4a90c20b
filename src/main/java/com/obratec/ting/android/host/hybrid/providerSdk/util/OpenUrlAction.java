/*
 * Opens the page's url with an ACTION_VIEW intent started from the hybrid view's activity. The
 * action answers success if startActivity returns; an empty url fails with "params error".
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

public class OpenUrlAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 view, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String function) {
        super.doAction(view, data, callback, component, function);
        String url = data.optString("url");
        if(TextUtils.isEmpty(url)){
            callback.respond(NativeResponse.fail(-1L,"params error"));
            return;
        }
        try {
            // Any exception from parsing or starting, for example when no app handles the URI, is
            // caught and reported as "open browser fail".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getActivityContext().startActivity(intent);
            callback.respond(NativeResponse.success());

        }catch (Exception e){
            e.printStackTrace();
            callback.respond(NativeResponse.fail(-1L,"open browser fail"));
        }
    }
}
