/*
 * Handles a JS bridge "back" call: it schedules navigation back on the hybrid view 400 ms later
 * and answers the caller at once. When params carry a non-empty "from" key the view goes back to
 * that page key; otherwise it goes back one step.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import android.os.Handler;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BackAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component component,
                            String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // A missing "from" yields an empty string, which selects plain back(false) in the delayed
        // task.
        final String pageKey = params.optString("from", "");
        if (webView != null) {
            // The weak reference keeps the posted Runnable from holding a destroyed view through
            // the delay; the no-argument Handler posts to the calling thread's Looper, so this
            // must run on a thread that has one.
            final WeakReference<HybridView2> ref = new WeakReference<>(webView);
            // Go back after a 400ms delay, only if the view is still attached
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    HybridView2 webView = ref.get();
                    if (webView == null || !webView.isAttached()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(pageKey)) {
                        webView.backWithPageKey(false, pageKey);
                    } else {
                        webView.back(false);
                    }
                }

            }, 400L);
        }
        // Success is sent immediately, before the delayed back runs, and also when webView is null
        // and nothing was scheduled.
        callback.respond(NativeResponse.success());
    }
}
