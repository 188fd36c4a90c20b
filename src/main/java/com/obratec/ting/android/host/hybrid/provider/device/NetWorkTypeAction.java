/*
 * Reports the device's current network type to the page as a name string. The value comes from
 * NetworkType using the application context, so the lookup does not depend on the view.
 */
package com.obratec.ting.android.host.hybrid.provider.device;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.NetworkType;

import org.json.JSONObject;

/**
 * 返回手机网络类型
 */
public class NetWorkTypeAction extends BaseAction {

    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);
        // getNetworkType
        String result = NetworkType.getNetWorkType(BaseApplication.getMyApplicationContext()).getName();
        // 无网时返回 offline，其余类型原样返回
        switch (result) {
            case "no_network":
                result = "offline";
                break;
            // The 3g, wifi and 2g cases assign back the same value they matched.
            case "3g":
                result = "3g";
                break;
            case "wifi":
                result = "wifi";
                break;
            case "2g":
                result = "2g";
                break;


        }
        // Every path answers success, with the name string as the payload.
        callback.respond(NativeResponse.success(result));
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
