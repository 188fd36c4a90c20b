/*
 * Handles launchApk by starting the app whose package name the page sends, using the hybrid view's
 * activity as context, then replies success with the data it sent.
 */
package com.obratec.ting.android.host.hybrid.provider.game;

import android.app.Activity;

import com.obratec.ting.android.host.model.user.ApkInfo;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class LaunchApk extends BaseGameAction {

    @Override
    public void doAction(HybridView2 hybrid, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybrid, jsonObject, callback, component, actionName);
        JSONObject data = jsonObject.optJSONObject("data");
        // A missing data object replies fail without launching anything.
        if (data == null) {
            callback.respond(NativeResponse.fail());
            return;
        }

        ApkInfo apkInfoFromJs = ApkInfo.fromJsonObj(data.toString());

        if (apkInfoFromJs != null) {
            Activity context = hybrid.getActivityContext();
            // Only the package name from the parsed object is used; its other fields are ignored.
            PackageInfoUtil.launchApp(context, apkInfoFromJs.getPackageName());
            callback.respond(NativeResponse.success(data));
        }
    }

    @Override
    public boolean needStatRunloop() {
        // Delegates to the base class, which returns false.
        return super.needStatRunloop();
    }

}
