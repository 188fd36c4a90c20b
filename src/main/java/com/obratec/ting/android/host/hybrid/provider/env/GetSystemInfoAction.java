/*
 * Answers getSystemInfo with one JSON object describing the device and the app, all read from
 * DeviceMetrics except the platform. The fields are model, device id, pixel ratio, screen width
 * and height, app version, the fixed platform string android, and the OS version.
 */
package com.obratec.ting.android.host.hybrid.provider.env;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import devicemeta.DeviceMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSystemInfoAction extends BaseAction {
    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);

        JSONObject result = new JSONObject();
        try {
            result.put("model", DeviceMetrics.model());
            result.put("deviceId", DeviceMetrics.uuid());
            result.put("pixelRatio", DeviceMetrics.pixelRatio());
            // windowWidth and windowHeight are filled from the screen size, not from the view's
            // size.
            result.put("windowWidth", DeviceMetrics.screenWidth());
            result.put("windowHeight", DeviceMetrics.screenHeight());
            result.put("version", DeviceMetrics.appVersion());
            result.put("platform", "android");
            result.put("platformVersion", DeviceMetrics.osVersion());
            // Success is sent only after every field has been put. A JSONException skips the
            // response and only prints the stack trace.
            callback.respond(NativeResponse.success(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
