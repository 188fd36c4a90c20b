/*
 * Passes JS notifications to the native side, mostly as local broadcasts sent through the
 * application context; the JSON type field picks the broadcast action and its extras. After the
 * type-specific step, the call is acknowledged only when the view's attached fragment is a
 * NativeHybridFragment, which also gets onNotifyApp; otherwise JS gets no response. Unknown types
 * go straight to that step.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.router.BundleRouter;
import app.stats2.ToastUtil;

import org.json.JSONObject;

public class NotifyAppAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 v, JSONObject args, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(v, args, callback, component, callbackId);
        // optString gives an empty string for a missing type, and an empty type matches no branch.
        String type = args.optString("type");
        args.optLong("albumId");
        args.optLong("activityId");
        args.optLong("couponId");
        args.optBoolean("isVip");
        if (TextUtils.equals("shoppingItem", type)) {
            JSONObject data = args.optJSONObject("data");
            String itemId = data.optString("itemID");
            String itemName = data.optString("itemName");
            Intent intent = new Intent("productFromH5");
            Bundle bundle = new Bundle();
            bundle.putString("itemID", itemId);
            bundle.putString("itemName", itemName);
            intent.putExtra("shoppingItem", bundle);
            LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
        } else if (TextUtils.equals("vipClubBoughtSuccess", type)) {
            JSONObject data = args.optJSONObject("data");
            // optLong defaults to 0, so communityId is 0 when the key is missing.
            long communityId = data.optLong("communityId");
            Intent intent = new Intent("type_vip_club_bought");
            intent.putExtra("community_id", communityId);
            LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
        } else if (TextUtils.equals("child_anti_addiction", type)) {
            Intent intent = new Intent();
            intent.setAction("action_child_anti_addiction");
            ToastUtil.showSuccessToast("校验成功！");
            LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
        } else if (TextUtils.equals("h5_notifyapp_playpage_share_goldensentence", type)) {
            // Any Throwable in this branch is swallowed, so the broadcast may be skipped while the
            // method still reaches the notify step.
            try {
                long trackId = 0;
                JSONObject data = args.optJSONObject("data");
                if (data != null) {
                    // trackId stays 0 when data has no trackId.
                    trackId = data.optLong("trackId");
                }
                Intent intent = new Intent("notifyapp_playpage_share_goldensentence");
                intent.putExtra("trackId", trackId);
                intent.putExtra("goldenContent", data.optString("goldenContent"));
                LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent);
            } catch (Throwable th) {

            }
        } else if (!TextUtils.equals("h5_notifyapp_agentRefreshBoBoConfig", type) && TextUtils.equals("newUserGift", type)) {
            try {
                MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                if (actionRouter == null) {
                    return;
                }
                if (actionRouter.getFunctionAction() == null) {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // onNotifyApp runs before the success response is sent.
        if (v.getAttachFragment() instanceof NativeHybridFragment) {
            ((NativeHybridFragment) v.getAttachFragment()).onNotifyApp();
            callback.respond(NativeResponse.success());
        }
    }
}
