/*
 * Returns the query parameters of the URL currently loaded in the web view as a JSON string. If
 * the view is null or detached, the callback gets no answer at all. In every other case it gets a
 * success, with null data when there is no query or parsing fails.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.net.Uri;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.net.URLDecoder;

import org.json.JSONObject;

public class GetDataAction extends BaseAction {
    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        if (hybridView == null || !hybridView.isAttached()) {
            return;
        }
        String url = hybridView.getWebViewLoadedUrl();

        try {
            String dataString = null;
            Uri u = Uri.parse(url);
            String query;
           // The query is taken still encoded, so '&' and '=' inside escaped values do not split
           // pairs. Names stay encoded and only values are decoded.
           if(u != null && (query = u.getEncodedQuery()) != null) {
                String[] queries = query.split("&");
                if (queries.length > 0) {
                    JSONObject obj = new JSONObject();
                    for(String q : queries) {
                        String[] segs;
                        // Only pairs with exactly one '=' are kept. For "a=1&b=x%20y&c&d=1=2" the
                        // result is {"a":"1","b":"x y"}. A repeated name keeps its last value.
                        if((segs = q.split("=")).length == 2) {
                            obj.put(segs[0], URLDecoder.decode(segs[1], "UTF-8"));
                        }
                    }
                    dataString = obj.toString();
                } else {
                    // none data
                }
            } else {
                // none data
            }

            callback.respond(NativeResponse.success(dataString));
        } catch (Exception e) {
            Log.e("GetDataAction", String.valueOf(e.getMessage()), e);
            callback.respond(NativeResponse.success(null));
        }

        // The base action runs after the response has already been sent.
        super.doAction(hybridView, data, callback, host, action);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
