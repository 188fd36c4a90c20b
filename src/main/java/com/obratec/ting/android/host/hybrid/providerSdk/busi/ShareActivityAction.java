/*
 * Opens the share panel for an activity id sent by JS and answers JS when the share ends. The base
 * class first registers the cancel receiver. Then a listener set on the shared EventBridge answers
 * success or failure, calls clear on the bridge and removes the cancel receiver. Either the
 * listener or a cancel broadcast can answer the callback.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.core.EventBridge;
import app.support2.ShareUtil;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class ShareActivityAction extends BaseJsSdkShareAction {
    EventBridge.Listener shareListener;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 hybridContainer, JSONObject args, final BaseJsSdkAction.ResponseCallback callback,
                         Component component, String callbackId) {
        super.doAction(hybridContainer, args, callback, component, callbackId);
        String actId = args.optString("activityId");
        if (TextUtils.isEmpty(actId)) {
            callback.respond(NativeResponse.fail(-1L, "参数错误"));
            return;
        }
        // Zero passes the id check; only negative values are rejected.
        int id = Integer.parseInt(actId);
        if (id < 0) {
            callback.respond(NativeResponse.fail(-1L, "活动不存在"));
            return;
        }
        try {
            FragmentActivity context = hybridContainer.getActivityContext();

            // The listener is set after the panel opens. An exception from either step is only
            // printed, and then only a later cancel broadcast can answer JS.
            ShareUtil.openSharePanel(context, id, 14);
            this.shareListener = new EventBridge.Listener() {
                @Override
                public void onFailure(String arg0) {
                    callback.respond(NativeResponse.fail());
                    EventBridge.getInstance().clear();
                    ShareActivityAction.this.unregisterCancelReceiver(hybridContainer);
                }

                @Override
                public void onSuccess(String arg0) {
                    callback.respond(NativeResponse.success());
                    EventBridge.getInstance().clear();
                    ShareActivityAction.this.unregisterCancelReceiver(hybridContainer);
                }
            };
            EventBridge.getInstance().setListener(this.shareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(HybridView2 v) {
        // Drops this action's reference before the base class unregisters the cancel receiver; the
        // listener set on EventBridge is not removed here.
        this.shareListener = null;
        super.onDestroy(v);
    }

    @Override
    public void reset(HybridView2 v) {
        this.shareListener = null;
        super.reset(v);
    }
}
