/*
 * Handles a page's request to check for an app update. It reads two optional boolean flags from
 * the request JSON and passes them to the update manager that the main activity holds. It sends
 * nothing back through the callback.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import android.app.Activity;

import app.update.UpdateManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import org.json.JSONObject;

/**
 *<pre>
 * 版本更新检测
 *</pre>
 */
public class CheckAppUpdateAction extends BaseAction {
    @Override
    public void doAction(HybridView2 hybridView, JSONObject json, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(hybridView, json, callback, component, callbackId);

        // These are the defaults: isAuto is false and noAlert is true. They are kept when a key is
        // absent or cannot be read.
        boolean isAuto = false;
        boolean noAlert = true;

        // If a value cannot be read as a boolean, getBoolean throws and the catch keeps whatever
        // was set before the failure. For example, {"isAuto":true,"noAlert":"x"} checks with
        // isAuto true and noAlert still true.
        try {
            Logger.d("z_sdk", "CheckAppUpdateAction >>> " + json);
            if(json.has("isAuto")){
                isAuto = json.getBoolean("isAuto");
            }

            if(json.has("noAlert")){
                noAlert = json.getBoolean("noAlert");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Activity activity = BaseApplication.getMainActivity();
        // The check runs only when the main activity is a MainActivity that has an update manager;
        // otherwise the request is dropped without any response.
        if(activity instanceof MainActivity){
            UpdateManager updateManager = ((MainActivity) activity).getUpdateManager();
            Logger.d("z_sdk", "CheckAppUpdateAction >>> updateManager: " + updateManager);
            if(updateManager != null){
                updateManager.checkUpdateWithOptions(null, isAuto, noAlert);
            }
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
