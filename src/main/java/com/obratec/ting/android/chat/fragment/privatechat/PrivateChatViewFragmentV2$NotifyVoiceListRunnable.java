/*
 * Posted to the chat list by VoiceLoadCallback after playback starts. It runs
 * accessMarkVoiceListened on the UI thread with that callback's fragment and model.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

class PrivateChatViewFragmentV2$NotifyVoiceListRunnable implements Runnable {
    final PrivateChatViewFragmentV2$VoiceLoadCallback callback;

    PrivateChatViewFragmentV2$NotifyVoiceListRunnable(PrivateChatViewFragmentV2$VoiceLoadCallback b) {
        callback = b;
    }

    @Override
    public void run() {
        PrivateChatViewFragmentV2.accessMarkVoiceListened(callback.fragment, callback.model);
    }
}
