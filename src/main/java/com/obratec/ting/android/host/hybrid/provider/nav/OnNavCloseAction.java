/*
 * Lets a page hear about the title bar's left view: doAction stores a TitleBar.ActionListener as
 * that view's tag, and the listener answers the saved callback with success each time onAction is
 * called on it. reset clears the tag, so a reset view stops reporting to an old callback.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;

import org.json.JSONObject;

public class OnNavCloseAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * A null callback means clear, so the tag is set to null instead of a listener; nothing
     * happens when there is no title bar or no left view.
     */
    private void setCloseCallback(@NonNull HybridView2 hybridView, final BaseJsSdkAction.ResponseCallback callback) {
        TitleBar titleView = hybridView.getTitleView();
        if (titleView != null && titleView.getLeftView() != null) {
            View leftView = titleView.getLeftView();
            if (callback == null) {
                leftView.setTag(null);
                return;
            }

            TitleBar.ActionListener listener = new TitleBar.ActionListener() {
                @Override
                public void onAction() {
                    // Responds once per onAction, so one callback can be answered many times.
                    callback.respond(NativeResponse.success());
                }
            };
            // Setting the tag replaces any earlier listener, so only the latest doAction's
            // callback is answered.
            leftView.setTag(listener);
        }
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        // No reply is sent now; the reply waits for onAction.
        setCloseCallback(webView, callback);
    }

    @Override
    public void reset(@NonNull HybridView2 hybridView) {
        super.reset(hybridView);
        setCloseCallback(hybridView, null);
    }
}
