/*
 * Asks the input method manager to force the soft keyboard up for the hybrid view's web view. It
 * does this only when the view is attached. It never answers the callback, and exceptions are
 * printed and swallowed.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

@Deprecated
public class ShowKeyboardAction extends BaseAction {
    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component host, String action) {
        try {
            if (hybridView.isAttached()) {
                super.doAction(hybridView, data, callback, host, action);
                InputMethodManager imm = (InputMethodManager) hybridView.getActivityContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED requests that the keyboard be shown whether or not the web view
                // itself requested input.
                imm.showSoftInput(hybridView.getWebView(), InputMethodManager.SHOW_FORCED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
