/*
 * Shows or hides the play button of the containing fragment when the page asks for it. This works
 * only if the view is attached to a HybridFragment; any other container gets fail code -2. The
 * requested mode is written into the fragment's public showPlayButton flag before the matching
 * show or hide method runs, so the flag and the visible state change together.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 设置播放bar (如果容器非NativeHybridFragment, 则无效)
 */
public class SetPlayBarAction extends BaseAction {

    @Override
    public void doAction(HybridHost hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, String source) {
        super.doAction(hybridView, object, callback, source);
        Fragment fragment = hybridView.getAttachFragment();
        if (fragment instanceof HybridFragment) {
            // jsbridge的mode为前端playerBar模式
            String mode = object.optString("mode");
            // Mode matching is case-sensitive. A value other than "show" or "hide" changes
            // nothing, yet it is still answered with success.
            if ("show".equals(mode)) {
                ((HybridFragment) fragment).showPlayButton = true;
                ((HybridFragment) fragment).showPlayButton();
            } else if ("hide".equals(mode)) {
                ((HybridFragment) fragment).showPlayButton = false;
                ((HybridFragment) fragment).hidePlayButton();
            }
            callback.respond(NativeResponse.success());
        } else {
            callback.respond(NativeResponse.fail(-2, "容器异常，非NativeHybridFragment"));
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void reset(HybridView2 hybridView) {
        // Reset only delegates to the base class; the play button state is not changed here.
        super.reset(hybridView);
    }
}
