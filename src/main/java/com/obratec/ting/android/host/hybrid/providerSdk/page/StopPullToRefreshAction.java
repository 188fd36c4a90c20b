/*
 * Ends a refresh in progress on the page's pull-to-refresh view, but only when the gesture is in
 * PULL_FROM_START mode. Any other mode is reported as not enabled, and a missing fragment or view
 * is reported as a failure.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.page;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class StopPullToRefreshAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        // Requires the attached fragment to be a HybridFragment; a null fragment falls through to
        // the failure response below.
        HybridFragment nativeHybridFragment = (HybridFragment) hybridView.getAttachFragment();
        if (nativeHybridFragment != null && nativeHybridFragment.getPullToRefreshView() != null) {
            // Only PULL_FROM_START counts as enabled. Every other mode fails with code -1, and any
            // refresh is left as it is.
            if (nativeHybridFragment.getPullToRefreshView().getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                callback.respond(NativeResponse.fail(-1L, "pullToRefresh function is not enable"));
                return;
            }
            nativeHybridFragment.getPullToRefreshView().onRefreshComplete();
            callback.respond(NativeResponse.success());
        } else {
            callback.respond(NativeResponse.fail(-1L, "pullToRefreshHybridView is null"));
        }
    }
}
