/*
 * Passes the string from the request's "data" field to the hybrid view's postMessage. It answers
 * success only when a callback was supplied.
 */
package com.obratec.ting.android.hybridview.provider.page;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PostMessageAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        // A null or detached view ends the call with no response to the callback.
        if (hybridView == null || !hybridView.isAttached()) {
            return;
        }
        super.doAction(hybridView, data, callback, host, action);
        // A missing "data" field posts an empty string rather than skipping the post.
        hybridView.postMessage(data.optString("data", ""));
        if(callback != null) {
            callback.respond(NativeResponse.success());
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
