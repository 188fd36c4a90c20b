/* Stand-in for the WeChat open SDK (pay part; no registry serves it): with no WeChat here, no request ever reaches a payment, so nothing is ever paid. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /** WeChat is never installed here: every request is refused and no response ever comes. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) { return false; }
            public boolean isWXAppInstalled() { return false; }
            public int getWXAppSupportAPI() { return 0; }
            public boolean openWXApp() { return false; }
            public boolean sendReq(BaseReq req) { return false; }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        };
    }
}
