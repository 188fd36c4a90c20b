/*
 * Posted by ToastVoiceLoadCallback after playback starts. It calls accessMarkVoiceListened on the
 * UI thread with that callback's fragment and model.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

class PrivateChatViewFragmentV2$ToastVoiceNotifyRunnable implements Runnable {
    final PrivateChatViewFragmentV2$ToastVoiceLoadCallback callback;

    PrivateChatViewFragmentV2$ToastVoiceNotifyRunnable(PrivateChatViewFragmentV2$ToastVoiceLoadCallback j) {
        callback = j;
    }

    @Override
    public void run() {
        PrivateChatViewFragmentV2.accessMarkVoiceListened(callback.fragment, callback.model);
    }
}
