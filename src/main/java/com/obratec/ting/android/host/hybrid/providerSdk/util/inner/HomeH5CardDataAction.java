/*
 * Gives a page the home-feed H5 card list stored in the default MMKV store, as the raw stored
 * string. It only reads the key and never writes it; when nothing is stored, the page gets a "no
 * data" failure.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import app.storage2.MmkvUtil;

import app.config3.SchemeConfig;

import org.json.JSONObject;

public class HomeH5CardDataAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject json, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(hybridView, json, callback, component, callbackId);
        Logger.d("home_h5", "HomeH5CardDataAction >>> ");
        // If the view or callback is null, the method returns without any response.
        if(hybridView == null || callback == null){
            return;
        }

        // The key is read exactly as written, so the code that stores the list must use the same
        // string. The default is null.
        String localData = MmkvUtil.getDefaultStore().getString("RECOMMEND_ITEM_H5_CARD_LIST_2025", null);
        if(SchemeConfig.debugMode){
            // The full stored payload is logged only in debug mode.
            Logger.d("home_h5", "localData>>>\n" + localData);
        }

        // TextUtils.isEmpty covers both a missing value (null) and an empty string, and both fail
        // with code -1.
        if(TextUtils.isEmpty(localData)){
            callback.respond(NativeResponse.fail(-1L, "no data"));
        }else{
            callback.respond(NativeResponse.success(localData));
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
