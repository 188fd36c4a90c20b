/*
 * Handles the shared part of the page-opening bridge calls. doAction rejects the request with code
 * 50012 when the view is detached and with 50001 when "url" is missing or empty, then runs the
 * base action and the subclass's toStartPage. It then hides the soft keyboard. doAction is final,
 * so each subclass changes only toStartPage.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public abstract class BaseStartPageAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public final void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        if (!hybridView.isAttached()) {
            callback.respond(NativeResponse.fail(50012L, "get context error"));
            return;
        }

        String url = data.optString("url", "");
        if (TextUtils.isEmpty(url)) {
            callback.respond(NativeResponse.fail(50001L, "url is empty"));
            return;
        }

        // The base action runs only after both checks pass, so a rejected request never reaches it
        // or the subclass.
        super.doAction(hybridView, data, callback, host, action);
        toStartPage(hybridView, data, callback, host, action);
        // Hiding the keyboard runs after toStartPage, which may already have answered the
        // callback. A failure here is only printed and never turns into an error response.
        try {
            Activity activity = hybridView.getActivityContext();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm && null != activity.getCurrentFocus()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only with an attached view and a non-empty "url". The implementation is responsible
     * for answering the callback.
     */
    protected abstract void toStartPage(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action);
}
