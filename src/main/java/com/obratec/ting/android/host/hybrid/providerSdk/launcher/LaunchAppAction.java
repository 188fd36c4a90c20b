/*
 * Opens another installed app by package name when a web page asks for it. It reads "app" from the
 * call, checks installation with PackageInfoUtil, launches through the activity context and
 * reports success or a -1 failure through the callback.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.launcher;

import android.text.TextUtils;

import com.obratec.ting.android.host.hybrid.provider.game.BaseGameAction;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class LaunchAppAction extends BaseGameAction {
    @Override
    public void doAction(HybridView2 hybridView, JSONObject resultJson, BaseJsSdkAction.ResponseCallback callback, Component component, String apiName) {
        super.doAction(hybridView, resultJson, callback, component, apiName);
        String app = resultJson.optString("app");
        // optString returns an empty string for a missing key, so an absent "app" and an explicit
        // empty value both fail here.
        if (TextUtils.isEmpty(app)) {
            callback.respond(NativeResponse.fail(-1L, "params app is empty"));
            return;
        }
        if (PackageInfoUtil.isPackageInstalled(hybridView.getActivityContext(), app)) {
            // Any exception from the launch is turned into a failure carrying its message, so each
            // path answers the callback once.
            try {
                PackageInfoUtil.launchApp(hybridView.getActivityContext(), app);
                callback.respond(NativeResponse.success());
            } catch (Exception e) {
                e.printStackTrace();
                callback.respond(NativeResponse.fail(-1L, e.getMessage()));
            }
        } else {
            callback.respond(NativeResponse.fail(-1L, "app is not install"));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
