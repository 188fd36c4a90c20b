/*
 * Lets a web page switch the edge-swipe and full-screen swipe close gestures on or off for its
 * NativeHybridFragment host. Both flags default to true, meaning disabled, when their keys are
 * missing. The fragment's setters receive the inverted flags. The change is applied only when the
 * host is a NativeHybridFragment that is currently slide-able; otherwise the page gets a failure.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置web边缘侧滑触发关闭
 */
public class SlideCloseAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback,
                         Component component, String traceId) {
        super.doAction(hybridView, jsonObject, responseCallback, component,
                traceId);

        // Defaults to true, so a request like {} calls setSlideAble(false).
        boolean slideDisable = true;
        if (jsonObject.has("disable")) {
            try {
                slideDisable = jsonObject.getBoolean("disable");
            } catch (JSONException e) {
                e.printStackTrace();
                responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
                return;
            }
        }
        boolean fullSlideDisable = true;
        // The key is spelled "fullSlideDisAble" with a capital A, and JSONObject keys are
        // case-sensitive, so pages must match it exactly.
        if (jsonObject.has("fullSlideDisAble")) {
            try {
                fullSlideDisable = jsonObject.getBoolean("fullSlideDisAble");
            } catch (JSONException e) {
                // Unlike "disable", a non-boolean value here does not fail the call; the default
                // of true is kept.
                e.printStackTrace();
            }
        }

        Fragment fragment = hybridView.getAttachFragment();
        if (fragment instanceof NativeHybridFragment) {
            NativeHybridFragment hybridFragment = (NativeHybridFragment) hybridView.getAttachFragment();
            // A fragment that is not slide-able at this moment is rejected, and both settings stay
            // untouched.
            if (hybridFragment.isSlideAble()) {
                // Flags are inverted: {"disable": false, "fullSlideDisAble": true} gives
                // setSlideAble(true) and setFullSlideAble(false).
                hybridFragment.setSlideAble(!slideDisable);
                hybridFragment.setFullSlideAble(!fullSlideDisable);
                responseCallback.respond(NativeResponse.success());
            } else {
                responseCallback
                        .respond(NativeResponse.fail(-1, "webview can not support slide"));
            }
        } else {
            responseCallback
                    .respond(NativeResponse.fail(-1, "webview can not support slide"));
        }
    }
}
