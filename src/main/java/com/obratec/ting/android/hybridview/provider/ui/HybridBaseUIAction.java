/*
 * Base for UI actions that send a call on to the JsBridge singleton, passing the instance name,
 * method name and bridge arguments.
 */
package com.obratec.ting.android.hybridview.provider.ui;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.JsBridge;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public abstract class HybridBaseUIAction extends BaseAction {

    protected void callNative(HybridView2 hybridView, String instance, String name, JSONObject bridge, Component host, String action, final BaseJsSdkAction.ResponseCallback callback) {
        try {
            JsBridge.getInstance().execAction(hybridView, instance, name, bridge, callback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
