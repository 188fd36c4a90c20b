/*
 * Reacts to broadcasts whose extra names either a whole notification group or a single
 * notification. For a group, it drops the group from PushNotifyManager's filter cache and group
 * store and cancels the group's notification. For a single notification, it passes the group name
 * and id to PushNotifyManager.decreaseGroupCount. Any other or missing button name does nothing.
 */
package com.obratec.ting.android.opensdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.push2.PushNotifyManager;

public class PushNotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String btnName = intent.getStringExtra("extra_push_btn_name");

        String groupName = intent.getStringExtra("extra_push_group_name");
        // The id is -1 when the extra is absent, and it is passed on unchanged in both branches.
        int groupNotifyId = intent.getIntExtra("extra_push_group_notify_id", -1);

        if ("extra_push_btn_name_group".equals(btnName)) {
            // Group cleanup needs a group name and a running manager; otherwise it is skipped.
            if (groupName == null || !PushNotifyManager.getInstance().isRunning) {
                return;
            }
            Logger.e("sjc", "group remove = " + groupName);

            PushNotifyManager.getInstance().getFilterCache().remove(groupName);
            PushNotifyManager.getGroupStore().remove(groupName);
            SystemServiceManager.getNotificationManager(context).cancel(groupNotifyId);
        } else if ("extra_push_btn_name_notify".equals(btnName)) {
            Logger.e("sjc", "delete = " + groupName + "   notifyId = " + groupNotifyId);

            PushNotifyManager.decreaseGroupCount(context, groupName, groupNotifyId);
        }
    }
}
