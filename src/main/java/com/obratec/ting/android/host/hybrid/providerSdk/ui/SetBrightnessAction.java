/*
 * Sets the activity window's brightness from a page-supplied brightness value on a 0 to 100 scale.
 * The value is clamped to that range and then converted to the 0.0 to 1.0 fraction the window
 * attributes use.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.view.Window;
import android.view.WindowManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

/**
 * 设置窗口的亮度
 */
public class SetBrightnessAction extends BaseAction {
    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject param, BaseJsSdkAction.ResponseCallback callback, Component component, String extra) {
        super.doAction(hybridView2, param, callback, component, extra);

        // has() is checked because optInt returns 0 for a missing key, which would otherwise
        // silently set the lowest brightness.
        if (!param.has("brightness")) {
            callback.respond(NativeResponse.fail(-1L, "参数错误"));
            return;
        }

        int brightness = param.optInt("brightness");
        // 0-100
        if (brightness < 0) {
            brightness = 0;
        }

        if (brightness > 100) {
            brightness = 100;
        }

        applyBrightness(hybridView2, brightness);
        callback.respond(NativeResponse.success());
    }

    /**
     * 应用屏幕亮度
     * @param value 0-100 的亮度
     */
    private void applyBrightness(HybridView2 hybridView2, int value) {
        // With no activity or window nothing changes, yet doAction still answers with success.
        if (hybridView2.getActivityContext() == null
                || hybridView2.getActivityContext().getWindow() == null) {
            return;
        }

        Window window = hybridView2.getActivityContext().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Multiplying by 1f forces float division, so 37 gives 0.37f rather than the integer
        // result 0.
        attributes.screenBrightness = value * 1f / 100;
        window.setAttributes(attributes);
    }
}
