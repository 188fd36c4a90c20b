/*
 * Reports the battery level to a web page as the string field "electricity". It reads the sticky
 * ACTION_BATTERY_CHANGED broadcast and takes EXTRA_LEVEL from it. A failure while building the
 * JSON replies with code -1 and the exception message.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.device;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSysStatusAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject data, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String vivoToken) {
        super.doAction(hybridView, data, responseCallback, component, vivoToken);

        // 电池状态改变监听器
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // registerReceiver with a null receiver installs no listener; it only returns the last
        // sticky battery intent, so nothing needs to be unregistered later.
        Intent batteryIntent = hybridView.getActivityContext().registerReceiver(null, intentFilter);
        // 当前电量=level/scale，如50/100即50%电量
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        JSONObject result = new JSONObject();
        try {
            result.put("electricity", String.valueOf(level));  // 电量
            responseCallback.respond(NativeResponse.success(result));
        } catch (JSONException e) {
            e.printStackTrace();
            responseCallback.respond(NativeResponse.fail(-1, e.getMessage()));
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
