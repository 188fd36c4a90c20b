/*
 * Posted to the chat list by VoiceLoadCallback before playback starts. It runs
 * accessHandleMessageClick on the UI thread with that callback's fragment, model and item holder.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

class PrivateChatViewFragmentV2$RefreshVoiceItemRunnable implements Runnable {
    final PrivateChatViewFragmentV2$VoiceLoadCallback callback;

    PrivateChatViewFragmentV2$RefreshVoiceItemRunnable(PrivateChatViewFragmentV2$VoiceLoadCallback b) {
        callback = b;
    }

    @Override
    public void run() {
        PrivateChatViewFragmentV2.accessHandleMessageClick(callback.fragment, callback.model, callback.holder);
    }
}
