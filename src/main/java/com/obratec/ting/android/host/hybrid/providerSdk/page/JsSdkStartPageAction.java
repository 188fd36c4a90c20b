/*
 * Opens a page requested by the web side in one of two ways. An http or https URL, or one whose
 * host is component.xm, loads inside the current hybrid view unless target is "_blank". Anything
 * else, and every "_blank" request, is wrapped in an Intent and passed to hybridView.startPage,
 * whose result becomes the response.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.provider.page.BaseStartPageAction;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSdkStartPageAction extends BaseStartPageAction {
    @Override
    protected void toStartPage(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        String target = params.optString("target", "");
        boolean isTargetBlank = TextUtils.equals("_blank" ,target);

        String url = params.optString("url", "");
        String overlay = params.optString("overlay", "");
        String scheme = null;
        String host = null;

        Uri uri = Uri.parse(url);
        scheme = uri.getScheme();
        host = uri.getHost();
        if (!isTargetBlank && ("http".equals(scheme) || "https".equals(scheme) || "component.xm".equals(host))) {
            hybridView.openPage(url);
            callback.respond(NativeResponse.success());
        } else {
            boolean isFullScreen=false;
            // Only an Integer equal to 1, or a Boolean, can set fullscreen. 1 and true give true,
            // while 0, 2, 1.0 or the string "1" leave it false.
            if(params.has("fullscreen")){
                Object fullScreenObj;
                try {
                    fullScreenObj = params.get("fullscreen");
                    if(fullScreenObj!=null&&fullScreenObj instanceof Integer){
                        isFullScreen=(Integer)fullScreenObj==1;
                    }else if(fullScreenObj!=null&&fullScreenObj instanceof Boolean){
                        isFullScreen=(Boolean)fullScreenObj;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String key = params.optString("key", "");
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.putExtra("fullscreen", isFullScreen);
            intent.putExtra("key", key);
            intent.putExtra("overlay", overlay);
            // direction is put only when it is non-empty, so the receiving side sees no extra at
            // all rather than an empty string.
            String direction = params.optString("direction");
            if (!TextUtils.isEmpty(direction)) {
                intent.putExtra("direction", direction);
            }
            callback.respond(hybridView.startPage(intent));
        }
    }
}
