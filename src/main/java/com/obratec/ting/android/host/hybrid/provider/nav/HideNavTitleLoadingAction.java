/*
 * Handles a JS bridge call that hides the title bar's progress indicator by setting it to GONE,
 * and then reports success.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import android.view.View;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;

import org.json.JSONObject;

public class HideNavTitleLoadingAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        TitleBar titleView = webView.getTitleView();
        // A missing title bar or a missing progress bar is skipped silently, and the caller still
        // gets success.
        if (titleView != null) {
            View view = titleView.getProgressBar();
            if (view != null) {
                // GONE rather than INVISIBLE, so the hidden indicator also gives up its layout
                // space.
                view.setVisibility(View.GONE);
            }
        }
        callback.respond(NativeResponse.success());
    }

}
