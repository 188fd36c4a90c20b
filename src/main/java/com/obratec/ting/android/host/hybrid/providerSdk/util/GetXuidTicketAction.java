/*
 * Returns the device token from DeviceTokenUtil to the page as a ticket. The request must carry an
 * "attr" key, or it fails with -2. A null token fails with -1, and a JSON build error fails with
 * -2. On success the payload holds ret 0, with the ticket both inside a "data" object and at the
 * top level.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import app.config3.SchemeConfig;

import com.obratec.ting.android.encryptservice.DeviceTokenUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetXuidTicketAction extends BaseAction {
    public static final String TAG = "get_xuid_ticket_action";

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView2, jsonObject, callback, component, source);
        if (SchemeConfig.debugMode) {
            Logger.d(TAG, "doAction: " + jsonObject);
        }
        // A null request object also fails here.
        if (jsonObject == null || !jsonObject.has("attr")) {
            // 参数错误
            callback.respond(NativeResponse.fail(-2, "参数错误"));
            return;
        }
        String attr = jsonObject.optString("attr");
        // Uses the application context, so no activity from the hybrid view is needed to read the
        // token.
        String xuidTicket = DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext());
        if (xuidTicket == null) {
            callback.respond(NativeResponse.fail(-1, "获取xuid ticket失败"));
        } else {
            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("ret", 0);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("ticket", xuidTicket);
                jsonObject1.put("data", jsonObject2);
                jsonObject1.put("ticket", xuidTicket);
                // Success carries code 0, with the assembled object as the payload.
                callback.respond(NativeResponse.success(0, jsonObject1));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.respond(NativeResponse.fail(-2, "获取xuid ticket Json失败"));
            }
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
