/*
 * Ends the whole app when a hybrid page asks. A remote config switch gates this, and when the
 * switch is off the page gets a failure with code -1. Before ending, it may store a flag for one
 * close source, then kills the app's other processes and finally its own.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.inner;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.util3.TingDataStore;

import org.json.JSONObject;

public class CloseAppAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject json, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(hybridView, json, callback, component, callbackId);
        // With a null hybrid view nothing happens and no response is sent.
        if (hybridView != null) {
            // The switch defaults to true when config has no value, so closing is allowed unless
            // config turns it off.
            boolean isClose = ConfigCenterImpl.getInstance().getBoolOrDefault("ad", "closeAppEnabledForAndroid", true);
            if (!isClose) {
                if (callback != null) {
                    callback.respond(NativeResponse.fail(-1L, "switch is closed"));
                }
                return;
            }

            if(json != null) {
                Logger.i("CloseAppAction", json.toString());
                // optString returns "" for a missing key, so only the exact value
                // "oldUserInvitation" stores the flag.
                String closeSource = json.optString("closeSource");
                if("oldUserInvitation".equals(closeSource)) {
                    // This write has to happen before the kills below, because no code of this
                    // action runs after its own process dies.
                    TingDataStore.getInstance(CommonUtils.getAppContext()).putBoolean("free_listen_old_user_invitation", true);
                }
            }

            // Other processes are killed first, since killing this process's own pid ends
            // execution here. The success path never responds to the page.
            BundleUtil.killOtherProcesses(BaseApplication.getMyApplicationContext());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected boolean needStatRunloop() {
        return false;
    }
}
