/*
 * Turns the native pull-to-refresh of a NativeHybridFragment on or off for a page and forwards
 * each pull to the page. Enabling first completes any refresh in progress, then applies the icon
 * style and background colour, then installs a refresh listener that answers the same callback on
 * every pull. Destroy and reset switch the gesture off again. Hosts that are not a
 * NativeHybridFragment are left untouched, and the call gets no answer.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.page;

import android.graphics.Color;
import android.text.TextUtils;

import app.jsbridge3.JsSdkStatReporter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class PullToRefreshAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        // disable defaults to false, so a call with no parameters turns the gesture on.
        boolean disable = params.optBoolean("disable", false);

        if (hybridView.getAttachFragment() instanceof NativeHybridFragment) {
            NativeHybridFragment nativeHybridFragment = (NativeHybridFragment) hybridView.getAttachFragment();
            if (nativeHybridFragment != null && nativeHybridFragment.getPullToRefreshView() != null) {
                if (disable) {
                    // Uses the same arguments as resetPullToRefresh, so disabling here and
                    // disabling on teardown leave the view in the same state.
                    nativeHybridFragment.configPullToRefresh(false, false, -1);
                    callback.respond(NativeResponse.success());
                    return;
                }

                // Completing any active refresh first means that turning the gesture on again
                // during a pull does not leave the earlier refresh open.
                nativeHybridFragment.getPullToRefreshView().onRefreshComplete();
                String icon = params.optString("icon");
                String bgColor = params.optString("bgColor");
                // Only the exact icon value "wave-white" selects the white style; any other icon,
                // or none, gives the default.
                boolean isWhiteWave = "wave-white".equals(icon);
                int colorCode = -1;
                // colorCode stays -1 when bgColor is empty or Color.parseColor rejects it, as with
                // "#zz0000"; "#FF0000" parses to a real colour.
                if (!TextUtils.isEmpty(bgColor)) {

                    try {
                        colorCode = Color.parseColor(bgColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                nativeHybridFragment.configPullToRefresh(true, isWhiteWave, colorCode);
                // This listener replaces any earlier one, so only the latest callback hears later
                // pulls, and it answers success again on each pull.
                nativeHybridFragment.getPullToRefreshView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HybridView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<HybridView> refreshView) {
                        callback.respond(NativeResponse.success());
                    }
                });
                // This first answer confirms that the gesture is on; answers for pulls come later
                // through the listener.
                JsSdkStatReporter.respondWithStats(callback);
            } else {
                callback.respond(NativeResponse.fail(-1L, "PullToRefreshHybridView is null"));
            }
        }
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        resetPullToRefresh(hybridView);
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        resetPullToRefresh(hybridView);
        super.reset(hybridView);
    }

    /**
     * Skips hosts that are not a NativeHybridFragment, matching doAction, which never configured
     * them.
     */
    private void resetPullToRefresh(HybridView2 hybridView) {
        if (!(hybridView.getAttachFragment() instanceof NativeHybridFragment)) {
            return;
        }
        NativeHybridFragment nativeHybridFragment = (NativeHybridFragment) hybridView.getAttachFragment();
        if (nativeHybridFragment != null && nativeHybridFragment.getPullToRefreshView() != null) {
            nativeHybridFragment.configPullToRefresh(false, false, -1);
        }
    }
}
