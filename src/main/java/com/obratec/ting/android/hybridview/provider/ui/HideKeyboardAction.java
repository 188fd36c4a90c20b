/*
 * Hides the soft keyboard for the view that currently has focus in the hybrid view's activity,
 * then answers with success. It performs no attachment check.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class HideKeyboardAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        super.doAction(hybridView, data, callback, host, action);
        try {
            Activity activity = hybridView.getActivityContext();
            InputMethodManager immHide = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to pass, so hiding is skipped. The
            // call still reports success.
            if (null != immHide && null != activity.getCurrentFocus()) {
                immHide.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        callback.respond(NativeResponse.success());
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
