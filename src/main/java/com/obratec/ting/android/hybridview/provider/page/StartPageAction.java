/*
 * Opens the requested URL. Web and component pages load inside the same hybrid view. Any other
 * URL, or any request with target "_blank", goes through the host's startPage as an Intent.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class StartPageAction extends BaseStartPageAction {
    @Override
    protected void toStartPage(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        String target = data.optString("target", "");
        // "_blank" forces the Intent path even for http, https or component URLs.
        boolean jt = "_blank".equals(target);
        String url = data.optString("url", "");
        // The variable key holds the request's "overlay" value, and dataId below holds its "key"
        // value.
        String key = data.optString("overlay", "");

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String h = uri.getHost();
        if (!jt && ("http".equals(scheme) || "https".equals(scheme) || "component.xm".equals(h))) {
            hybridView.openPage(url);
            // Success is reported as soon as openPage has been called.
            callback.respond(NativeResponse.success());
        } else {
            int fullScreen = data.optInt("fullscreen", 0);
            String dataId = data.optString("key", "");

            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // Full screen is turned on only when "fullscreen" is exactly 1. Any other number, or a
            // missing field, gives false.
            intent.putExtra("fullscreen", fullScreen == 1);
            intent.putExtra("key", dataId);
            intent.putExtra("overlay", key);
            String direction = data.optString("direction");
            // The direction extra is added only when non-empty, so its absence can be detected on
            // the receiving side.
            if(!TextUtils.isEmpty(direction)) {
                intent.putExtra("direction", direction);
            }
            NativeResponse response = hybridView.startPage(intent);
            callback.respond(response);
        }
    }
}
