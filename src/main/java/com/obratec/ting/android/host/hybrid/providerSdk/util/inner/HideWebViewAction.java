/*
 * Lets a page ask its hosting fragment to hide the web view. It succeeds only when the view is
 * attached to a NativeHybridFragment.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class HideWebViewAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject json, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        // Both hybridView and callback are used below without null checks, so callers must supply
        // both.
        super.doAction(hybridView, json, callback, component, callbackId);

        // 隐藏Hybrid的WebView
        if (hybridView.getAttachFragment() instanceof NativeHybridFragment) {
            ((NativeHybridFragment) hybridView.getAttachFragment()).hideWebView();
            // Success is sent only after hideWebView has returned.
            callback.respond(NativeResponse.success());
        } else {
            // instanceof is false for null, so a view with no attached fragment also ends up here
            // with a bare failure.
            callback.respond(NativeResponse.fail());
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
