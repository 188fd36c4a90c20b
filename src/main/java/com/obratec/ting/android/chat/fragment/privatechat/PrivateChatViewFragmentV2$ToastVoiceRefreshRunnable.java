/*
 * Posted by ToastVoiceLoadCallback on success. It calls accessHandleMessageClick on the UI thread
 * with a null holder, because that callback carries none.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

class PrivateChatViewFragmentV2$ToastVoiceRefreshRunnable implements Runnable {
    final PrivateChatViewFragmentV2$ToastVoiceLoadCallback callback;

    PrivateChatViewFragmentV2$ToastVoiceRefreshRunnable(PrivateChatViewFragmentV2$ToastVoiceLoadCallback j) {
        callback = j;
    }

    @Override
    public void run() {
        PrivateChatViewFragmentV2.accessHandleMessageClick(callback.fragment, callback.model, null);
    }
}
