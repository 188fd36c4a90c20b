/*
 * Lets a web page ask the views that contain its WebView to stop, or go back to, taking over its
 * touch events. This keeps the page's own horizontal swipes from being claimed by an enclosing
 * view.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tab左右滑动
 */
public class TabSlideAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback,
                         Component component, String traceId) {
        super.doAction(hybridView, jsonObject, responseCallback, component,
                traceId);

        // Defaults to false, unlike SlideCloseAction, so a request without "disable" lets parent
        // views intercept again.
        boolean slideDisable = false;
        if (jsonObject.has("disable")) {
            try {
                slideDisable = jsonObject.getBoolean("disable");
            } catch (JSONException e) {
                e.printStackTrace();
                responseCallback.respond(NativeResponse.fail(-1, "参数错误"));
                return;
            }
        }
        // Android's requestDisallowInterceptTouchEvent(true) asks the WebView's ancestor views not
        // to intercept its touch events, and false lifts that request.
        hybridView.getWebView().requestDisallowInterceptTouchEvent(slideDisable);
        responseCallback.respond(NativeResponse.success());
    }
}
