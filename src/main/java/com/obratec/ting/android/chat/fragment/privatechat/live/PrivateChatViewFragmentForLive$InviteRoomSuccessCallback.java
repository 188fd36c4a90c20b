/*
 * Runs when the live listener reports that the invite step succeeded. It sends the invite JSON
 * from the fragment arguments as a text message, skipping a null or empty string.
 */
package com.obratec.ting.android.chat.fragment.privatechat.live;

import android.text.TextUtils;

import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;

class PrivateChatViewFragmentForLive$InviteRoomSuccessCallback implements IChatFunctionAction.SuccessCallback {
    final PrivateChatViewFragmentForLive live;
    final String inviteJson;

    PrivateChatViewFragmentForLive$InviteRoomSuccessCallback(PrivateChatViewFragmentForLive live, String inviteJson) {
        this.live = live;
        this.inviteJson = inviteJson;
    }

    @Override
    public void onSuccess() {
        if (!TextUtils.isEmpty(inviteJson)) {
            live.sendTextMessage2(inviteJson);
        }
    }
}
