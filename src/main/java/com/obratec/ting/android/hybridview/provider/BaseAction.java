/*
 * Adapts the generic host callbacks to HybridView2: each HybridHost overload checks for that type
 * and, when it matches, calls a HybridView2 overload that subclasses override. The base
 * bookkeeping in BaseJsSdkAction runs for every host type, before the specific doAction but after
 * the specific onDestroy and reset.
 */
package com.obratec.ting.android.hybridview.provider;

import androidx.annotation.CallSuper;

import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.HybridHost;

import org.json.JSONObject;

public abstract class BaseAction extends BaseJsSdkAction {
    /**
     * Override point for HybridView2 hosts; its component and page come from the host itself, not
     * from the compPage passed to the generic call.
     */
    @CallSuper
    public void doAction(HybridView2 webView, JSONObject params, ResponseCallback callback, Component component, String compPage) {

    }

    @Override
    @CallSuper
    public void doAction(HybridHost webView, JSONObject params, ResponseCallback callback, String compPage) {
        // The super call registers the lifecycle listener and stores the callback first, so a
        // later reset can invalidate that callback even if the subclass responds asynchronously.
        super.doAction(webView, params, callback, compPage);
        if (webView instanceof HybridView2) {
            HybridView2 hybridView2 = (HybridView2) webView;
            this.doAction(hybridView2, params, callback, hybridView2.getComp(), hybridView2.getCompPage());
        }
    }

    @CallSuper
    public void onDestroy(HybridView2 webView) {

    }

    @Override
    public void onDestroy(HybridHost webView) {
        // Other host types get only the base cleanup.
        if (webView instanceof HybridView2) {
            this.onDestroy((HybridView2) webView);
        }
        // Subclass cleanup runs first; the base then drops this host's callback list.
        super.onDestroy(webView);
    }

    @CallSuper
    public void reset(HybridView2 webView) {

    }

    @Override
    public void reset(HybridHost webView) {
        if (webView instanceof HybridView2) {
            this.reset((HybridView2) webView);
        }
        // The subclass reset runs before the base invalidates this host's callbacks, so responses
        // sent from within the hook still get through.
        super.reset(webView);
    }

    protected abstract boolean needStatRunloop();

}
