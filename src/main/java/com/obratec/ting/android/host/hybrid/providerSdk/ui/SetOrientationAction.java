/*
 * Locks the host activity's screen orientation when the page asks for it. "landscape" or
 * "portrait" are accepted in any letter case and answered with success. Any other value, including
 * a missing one, gets fail code -1. When the hybrid view is destroyed, portrait is forced back
 * before the base teardown, so a page that switched to landscape does not leave the activity
 * rotated.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.content.pm.ActivityInfo;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 屏幕方向操作
 */
public class SetOrientationAction extends BaseAction {

    @Override
    public void doAction(HybridHost hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, String source) {
        super.doAction(hybridView, object, callback, source);
        // optString yields an empty string when the key is absent, and that falls through to the
        // failure branch.
        String orientation = object.optString("orientation");
        if ("landscape".equalsIgnoreCase(orientation)) {
            // 横向
            hybridView.getActivityContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            callback.respond(NativeResponse.success());
        } else if ("portrait".equalsIgnoreCase(orientation)) {
            hybridView.getActivityContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            callback.respond(NativeResponse.success());
        } else {
            callback.respond(NativeResponse.fail(-1, "参数错误"));
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        // Portrait is restored on every destroy, even if the page never asked for landscape.
        hybridView.getActivityContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy(hybridView);
    }
}
