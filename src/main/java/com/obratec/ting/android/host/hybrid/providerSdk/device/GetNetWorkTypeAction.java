/*
 * Reports the current network type to a web page. doAction normalises the name given by
 * NetworkType in a switch to "wifi", "2g", "3g", "4g", "none" or "unknown". A "3g" answer is
 * rechecked against the telephony network type, so an LTE connection is reported as "4g". The
 * result goes back as the single field networkType.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNetWorkTypeAction extends BaseAction {

    /**
     * Any exception from the telephony lookup is swallowed and leaves networkType at 0. Since 0 is
     * not NETWORK_TYPE_LTE, the method then returns false and the caller keeps "3g".
     */
    private boolean isFourGNetwork(Context context) {
        int networkType = 0;
        try {
            networkType = SystemServiceManager.getTelephonyManager(context).getNetworkType();
        } catch (Exception e) {
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject json, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String vivoToken) {
        super.doAction(hybridView2, json, responseCallback, component, vivoToken);
        // 网络类型
        String netWorkType = NetworkType.getNetWorkType(BaseApplication.getMyApplicationContext()).getName();
        switch (netWorkType) {
            // Example: the name is "3g" but the telephony type is LTE, so the page receives "4g".
            // Any other telephony type leaves "3g".
            case "3g":
                //获取手机的真实网络
                if (isFourGNetwork(BaseApplication.getMyApplicationContext())) {
                    netWorkType = "4g";
                }
                break;

            // "no_network" is renamed to "none" for the page.
            case "no_network":
                netWorkType = "none";
                break;

            // "2g" and "wifi" pass through unchanged.
            case "2g":
            case "wifi":
                break;
            // Any name not listed above is reported as "unknown".
            default:
                netWorkType = "unknown";
                break;
        }

        JSONObject result = new JSONObject();
        try {
            result.put("networkType", netWorkType); // 网络类型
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
