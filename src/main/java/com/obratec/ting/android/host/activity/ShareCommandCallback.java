package com.obratec.ting.android.host.activity;

import com.obratec.ting.android.host.model.share.ShareCommand;

import message.MessageManager;

class ShareCommandCallback implements MainActivity.OnShareListener {
        final DecodeShareTask decodeTask;

        ShareCommandCallback(DecodeShareTask decodeTask) {
            this.decodeTask = decodeTask;
        }

        @Override
        public void onShare(String content, ShareCommand cmd) {
            MessageManager.setEnabled(false);
            MainActivity.dispatchHandleIting(decodeTask.activity, content, cmd, decodeTask.flag);
        }
 
}
