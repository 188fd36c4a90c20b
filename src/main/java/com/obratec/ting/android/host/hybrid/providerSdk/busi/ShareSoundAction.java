/*
 * Opens the share panel for a sound within an activity after parsing both ids from the hybrid
 * request. When the share finishes, the page gets a plain success or failure. The result arrives
 * through a listener set on the EventBridge singleton. Each outcome clears the bridge and
 * unregisters the inherited cancel receiver, and onDestroy and reset clear the bridge and drop the
 * listener.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import app.core.EventBridge;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

import app.support2.ShareUtil;

/**
 * 声音分享 js-sdk
 */
public class ShareSoundAction extends BaseJsSdkShareAction {

    EventBridge.Listener shareCallback;

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject j,
                         final BaseJsSdkAction.ResponseCallback responseCallback, Component component,
                         String url) {
        super.doAction(hybridView, j, responseCallback, component, url);
        String soundIdStr = j.optString("soundId");
        String activityIdStr = j.optString("activityId");
        // Both ids start at -1, so any id left unparsed stays negative. For example, soundId "42"
        // with activityId "" throws on the second parse, activityId stays -1, and the request
        // fails. soundId is parsed first, so if it fails, activityId is never parsed.
        int soundId = -1;
        int activityId = -1;
        try {
            soundId = Integer.parseInt(soundIdStr);
            activityId = Integer.parseInt(activityIdStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Negative ids from the page are rejected with the same 活动不存在 message as unparseable ones.
        if (activityId < 0 || soundId < 0) {
            responseCallback.respond(NativeResponse.fail(-1, "活动不存在"));
            return;
        }

        ShareUtil.openSharePanelWithId(hybridView.getActivityContext(), activityId, soundId, 16);
        // The channel is ignored here, and neither outcome returns a payload.
        shareCallback = new EventBridge.Listener() {
            @Override
            public void onSuccess(String channel) {
                responseCallback.respond(NativeResponse.success());
                EventBridge.getInstance().clear();
                ShareSoundAction.this.unregisterCancelReceiver(hybridView);
            }

            @Override
            public void onFailure(String channel) {
                responseCallback.respond(NativeResponse.fail());
                EventBridge.getInstance().clear();
                ShareSoundAction.this.unregisterCancelReceiver(hybridView);
            }
        };
        EventBridge.getInstance().setListener(shareCallback);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        // Releases the listener before the base class teardown runs.
        EventBridge.getInstance().clear();
        shareCallback = null;
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        // Same release when the hybrid view is reset.
        EventBridge.getInstance().clear();
        shareCallback = null;
        super.reset(hybridView);
    }
}
