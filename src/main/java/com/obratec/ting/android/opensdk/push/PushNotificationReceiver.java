/*
 * Handles clicks on push notifications. A pipe-click action forwards the push JSON to the routed
 * IPushLogicService. A card-play action only cancels the notification whose id was sent. Whatever
 * the action, the click is then reported and the group's notification count is decreased, so every
 * received intent passes through both of those steps.
 */
package com.obratec.ting.android.opensdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.routeservice.service.push.IPushLogicService;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.push2.PushNotifyManager;

import app.routing.ServiceRouter;

public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // This may be null when no implementation is registered, so every use below is guarded.
        IPushLogicService pushLogicService = ServiceRouter.getInstance().getService(IPushLogicService.class);
        String pushJson = intent.getStringExtra("extra_push_xm_pipe_click_msg");
        if ("com.ximalaya.ting.android.action.push_xm_pipe_click".equals(action)) {

            if (pushLogicService != null) {
                pushLogicService.handlePushMessage(context, pushJson);
            }
        } else if ("com.ximalaya.ting.android.action.action_push_card_play".equals(action)) {
            int notifyId = intent.getIntExtra("extra_push_xm_pipe_click_notify_id", -1);
            // Ids of zero or less are skipped, including the -1 default for a missing extra.
            if (notifyId > 0) {
                SystemServiceManager.getNotificationManager(context).cancel(notifyId);
            }
        }

        // This runs for any action, so pushJson may be null for intents that lack that extra.
        if (pushLogicService != null) {
            pushLogicService.reportPushClick(pushJson);
        }

        String groupName = intent.getStringExtra("extra_push_xm_pipe_click_group_name");
        int groupNotifyId = intent.getIntExtra("extra_push_xm_pipe_click_group_notify_id", -1);
        Logger.e("sjc", "receive action = " + action + "  , groupName = " + groupName + "  , groupNotifyId = " + groupNotifyId);

        PushNotifyManager.decreaseGroupCount(context, groupName, groupNotifyId);
    }
}
