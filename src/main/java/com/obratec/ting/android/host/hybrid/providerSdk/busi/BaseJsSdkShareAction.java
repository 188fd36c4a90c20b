/*
 * Base class for share actions that must answer JS when the user cancels a share dialog. Each
 * doAction registers a new local-broadcast receiver for the cancel action, replacing any earlier
 * one. That receiver answers the current call's callback with a failure and then unregisters
 * itself. Subclasses call unregisterCancelReceiver when the share ends by another path, and
 * onDestroy and reset unregister the receiver as well.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public abstract class BaseJsSdkShareAction extends BaseAction {

    /**
     * Holds the receiver from the latest doAction. The field keeps its value after unregistering,
     * so later calls pass the same receiver again, and LocalBroadcastManager ignores a receiver
     * that is not registered.
     */
    BroadcastReceiver cancelReceiver;

    @Override
    public void doAction(final HybridView2 hybridContainer, JSONObject args, final BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(hybridContainer, args, callback, component, callbackId);
        // Removing the old receiver first keeps at most one cancel receiver per action instance,
        // so a cancel answers only the newest call.
        if (cancelReceiver != null) {
            LocalBroadcastManager.getInstance(hybridContainer.getActivityContext()).unregisterReceiver(cancelReceiver);
        }
        cancelReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                callback.respond(NativeResponse.fail(-1, "分享取消"));
                LocalBroadcastManager.getInstance(hybridContainer.getActivityContext()).unregisterReceiver(this);
            }
        };
        LocalBroadcastManager.getInstance(hybridContainer.getActivityContext()).registerReceiver(cancelReceiver, new IntentFilter("com.obratec.android.ting.ACTION_CANCEL_SHARE_DIALOG"));
    }

    @Override
    public void onDestroy(HybridView2 v) {
        super.onDestroy(v);
        if (this.cancelReceiver != null) {
            LocalBroadcastManager.getInstance(v.getActivityContext()).unregisterReceiver(this.cancelReceiver);
        }
    }

    @Override
    public void reset(HybridView2 v) {
        super.reset(v);
        if (this.cancelReceiver != null) {
            LocalBroadcastManager.getInstance(v.getActivityContext()).unregisterReceiver(cancelReceiver);
        }
    }


    protected void unregisterCancelReceiver(HybridView2 hybridContainer) {
        if (this.cancelReceiver != null) {
            LocalBroadcastManager.getInstance(hybridContainer.getActivityContext()).unregisterReceiver(this.cancelReceiver);
        }
    }
}
