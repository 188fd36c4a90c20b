/*
 * Tells a web page whether the device supports Dolby and Vivid audio, as "1" or "0" strings in
 * supportDolby and supportVivid. Both checks run before the JSON is built, so only the put calls
 * sit inside the try and can reach the failure reply, which uses code -1 and the exception
 * message.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.device;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.support2.VividSupportUtil;

import com.obratec.ting.android.host.util.common.audiomanager.DolbySupportDetector;

public class GetDolbyOrVividSupportEnableAction extends BaseAction {
    @Override
    public void doAction(HybridView2 hybridView2, JSONObject json,  final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String vivoToken) {
        super.doAction(hybridView2, json, responseCallback, component, vivoToken);
        boolean isSupportDolby = DolbySupportDetector.isDolbySupported(BaseApplication.getMyApplicationContext());
        boolean isSupportVivid = VividSupportUtil.isSupportVivid();
        /**
         * supportDolby : "1" | "0",是否支持杜比
         * supportVivid : "1" | "0",是否支持vivid
         */
        JSONObject result = new JSONObject();
        try {
            // Booleans are encoded as the strings "1" and "0", matching the contract in the block
            // comment above.
            result.put("supportDolby", isSupportDolby ? "1" : "0");
            result.put("supportVivid", isSupportVivid ? "1" : "0");
            responseCallback.respond(NativeResponse.success(result));
        } catch (JSONException e) {
            e.printStackTrace();
            responseCallback.respond(NativeResponse.fail(-1, e.getMessage()));
        }
    }

    /**
     * Returns false, opting this action out of the base class's needStatRunloop hook.
     */
    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
