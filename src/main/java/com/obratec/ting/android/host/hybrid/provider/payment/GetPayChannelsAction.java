/*
 * Tells the page which payment channels it may offer, answering synchronously with a JSON array
 * built around the WX SDK install check.
 */
package com.obratec.ting.android.host.hybrid.provider.payment;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obratec.ting.android.host.util.constant.AppConfig2;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPayChannelsAction extends BaseAction {

    /**
     * Needs an attached fragment that has an activity, which supplies the SDK context. alipay and
     * xmpay are always listed. wxpay comes first only when the WX app is installed and its
     * supported API level reaches the threshold, giving ["wxpay","alipay","xmpay"] or
     * ["alipay","xmpay"].
     */
    private JSONArray buildPayChannels(HybridView2 hybridView) {
        List<String> list = new ArrayList<>();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(hybridView.getAttachFragment().getActivity()
                .getApplicationContext(), AppConfig2.weixinAppId, false);
        boolean isWXInstall = wxapi.isWXAppInstalled() && (wxapi.getWXAppSupportAPI() >= 570425345);
        if (isWXInstall) {
            list.add("wxpay");
        }
        list.add("alipay");
        list.add("xmpay");
        return new JSONArray(list);
    }

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject,
                         BaseJsSdkAction.ResponseCallback callback, Component sourceComponent, String compPage) {
        super.doAction(hybridView, jsonObject, callback, sourceComponent, compPage);

        callback.respond(NativeResponse
                .success(buildPayChannels(hybridView)));

    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
