/*
 * Vibrates the device for a duration in milliseconds given by the page. The value is checked
 * before it is passed to SystemServiceManager together with the application context.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import android.annotation.SuppressLint;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import org.json.JSONObject;

public class VibrateAction extends BaseAction {

    /**
     * Upper bound in milliseconds, used in the error text. The check in doAction compares against
     * the literal 5000, so change both together.
     */
    public static final int MAX_DURATION = 5000;//毫秒

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component caller, String postMessageData) {
        super.doAction(hybridView, params, callback, caller, postMessageData);
        // optInt returns 0 for a missing or non-numeric value and converts numeric strings, so
        // "300" vibrates for 300 ms while "abc" fails as empty. Only 0 and values above 5000 are
        // rejected here: 5000 passes and 5001 fails.
        int duration = params.optInt("duration", 0);
        if(duration == 0){
            callback.respond(NativeResponse.fail(-1L, "params duration is empty"));
            return;
        }else if(duration>5000){
            callback.respond(NativeResponse.fail(-1L, "duration must less then "+ MAX_DURATION +" "));
            return;
        }

        SystemServiceManager.setVibrator(BaseApplication.getMyApplicationContext(), duration);
        callback.respond(NativeResponse.success());
    }
}
