/*
 * Shows a loading dialog through the shared DialogManager singleton, using the page's text and an
 * optional icon, and answers success right after showing it. Because the dialog is shared, a
 * dialog already on screen is dismissed first. Both destroy and reset dismiss it, so it cannot
 * outlive the page.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import app.dialog.DialogManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class ShowLoadingAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView, object, callback, component, source);
        // showIcon defaults to false and text to an empty string when the keys are absent.
        boolean showIcon = object.optBoolean("showIcon", false);
        String text = object.optString("text");

        // Dismissing first means a second request replaces the first dialog's text instead of
        // stacking another dialog.
        if (DialogManager.getInstance().isShowing()) {
            DialogManager.getInstance().dismiss();
        }
        DialogManager.getInstance().show2(hybridView.getActivityContext(), text, showIcon);

        callback.respond(NativeResponse.success());
    }

    private void dismissLoading() {
        DialogManager.getInstance().dismiss();
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        dismissLoading();
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        dismissLoading();
    }
}
