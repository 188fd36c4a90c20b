/*
 * Receives a decoded share command for a DecodeShareTask and passes the content, the command and
 * the task's flag to MainActivity.accessHandleIting together with the task's activity.
 */
package com.obratec.ting.android.host.activity;

import com.obratec.ting.android.host.model.share.ShareCommand;

import app.notification.NotificationHelper;

class ShareCommandCallback implements MainActivity.ShareCommandCallback {
        final DecodeShareTask decodeTask;

        ShareCommandCallback(DecodeShareTask decodeTask) {
            this.decodeTask = decodeTask;
        }

        @Override
        public void onDecoded(String content, ShareCommand cmd) {
            // NotificationHelper is disabled first, before the command reaches MainActivity.
            NotificationHelper.INSTANCE.setEnabled(false);
            MainActivity.accessHandleIting(decodeTask.activity, content, cmd, decodeTask.flag);
        }
 
}
