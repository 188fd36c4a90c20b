/*
 * Opens the share panel for a vote activity, identified by an activity id and a sound id from the
 * hybrid request, and reports only success or failure back to the page. The panel opens first,
 * then a listener is placed on the EventBridge singleton. Either outcome clears the bridge and
 * unregisters the inherited cancel receiver. onDestroy and reset do the same bridge cleanup and
 * null the stored listener.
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
 * 投票分享 js-sdk
 */
public class ShareVoteAction extends BaseJsSdkShareAction
{

    EventBridge.Listener shareCallback;

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject j,
                         final BaseJsSdkAction.ResponseCallback responseCallback, Component component,
                         String url)
    {
        super.doAction(hybridView, j, responseCallback, component, url);
        String soundIdStr = j.optString("soundId");
        String activityIdStr = j.optString("activityId");
        // The -1 defaults mean a failed parse counts as a missing id. If "soundId" is "7" and
        // "activityId" is "abc", the second parse throws, activityId stays -1, and the page
        // receives 活动不存在.
        int soundId = -1;
        int activityId = -1;
        try
        {
            soundId = Integer.parseInt(soundIdStr);
            activityId = Integer.parseInt(activityIdStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Explicit negative values are rejected along with unparseable ones.
        if (activityId < 0 || soundId < 0)
        {
            responseCallback.respond(NativeResponse.fail(-1, "活动不存在"));
            return;
        }

        ShareUtil.openSharePanelWithId(hybridView.getActivityContext(), activityId, soundId, 15);
        // Set after the panel is open. The channel argument is not used by either branch.
        shareCallback = new EventBridge.Listener() {
            @Override
            public void onSuccess(String channel)
            {
                responseCallback.respond(NativeResponse.success());
                EventBridge.getInstance().clear();
                ShareVoteAction.this.unregisterCancelReceiver(hybridView);
            }

            @Override
            public void onFailure(String channel)
            {
                responseCallback.respond(NativeResponse.fail());
                EventBridge.getInstance().clear();
                ShareVoteAction.this.unregisterCancelReceiver(hybridView);
            }
        };
        EventBridge.getInstance().setListener(shareCallback);
    }

    @Override
    public boolean needStatRunloop()
    {
        return false;
    }

    @Override
    public void onDestroy(HybridView2 hybridView)
    {
        // Releases this action's bridge listener before the base class destroys its state.
        EventBridge.getInstance().clear();
        shareCallback = null;
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView)
    {
        // Same cleanup on reset.
        EventBridge.getInstance().clear();
        shareCallback = null;
        super.reset(hybridView);
    }
}
