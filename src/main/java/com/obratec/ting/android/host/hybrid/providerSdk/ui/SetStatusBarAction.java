/*
 * Switches the activity window's status bar between dark and light styles through
 * AppFlags.setStatusBarDark when the page asks, and restores the dark style on reset.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class SetStatusBarAction extends BaseAction {

    @Override
    public void doAction(HybridHost hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, String source) {
        super.doAction(hybridView, object, callback, source);
        String mode = object.optString("mode");
        // Only the exact strings "dark" and "light" take effect. Any other or missing mode leaves
        // the bar unchanged but is still answered with success.
        if ("dark".equals(mode)) {
            AppFlags.setStatusBarDark(hybridView.getActivityContext().getWindow(), true);
        } else if("light".equals(mode)) {
            AppFlags.setStatusBarDark(hybridView.getActivityContext().getWindow(), false);
        }
        callback.respond(NativeResponse.success());
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        // Reset returns the window to the dark style after the base reset, whatever style the page
        // last set.
        AppFlags.setStatusBarDark(hybridView.getActivityContext().getWindow(), true);
    }
}
