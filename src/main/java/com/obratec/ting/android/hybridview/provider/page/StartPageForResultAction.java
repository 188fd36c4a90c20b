/*
 * Opens the URL through the host's startPageForResult and answers the bridge callback only when
 * the host delivers a result. It builds the same Intent extras as StartPageAction, except
 * direction. It never loads the page inside the current view.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.content.Intent;
import android.net.Uri;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class StartPageForResultAction extends BaseStartPageAction {

    @Override
    protected void toStartPage(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        // The bridge callback is not answered immediately. It is answered only when the hybrid
        // view invokes this wrapper, which forwards the response unchanged and returns 0.
        HybridView2.ResultCallback sdkCallback = new HybridView2.ResultCallback() {
            @Override
            public int callback(NativeResponse response) {
                callback.respond(response);
                return 0;
            }
        };

        String key = data.optString("overlay", "");
        int fullScreen = data.optInt("fullscreen", 0);
        String dataId = data.optString("key", "");
        String url = data.optString("url", "");

        Intent intent = new Intent();
        intent.putExtra("fullscreen", fullScreen == 1);
        intent.putExtra("key", dataId);
        intent.putExtra("overlay", key);
        // Every URL goes through the Intent path here, whatever its scheme or host.
        intent.setData(Uri.parse(url));
        hybridView.startPageForResult(intent, sdkCallback);
    }
}
