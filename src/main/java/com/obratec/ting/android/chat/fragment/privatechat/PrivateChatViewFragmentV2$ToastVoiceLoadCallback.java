/*
 * Voice-load callback used without a list item holder. On success it posts a message-click
 * refresh, plays the file at the given path, then posts the listened update, both posts going to
 * the chat list view. On failure it only shows a toast.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;

import app.audio.SoundMessageCache;
import app.stats2.ToastUtil;

class PrivateChatViewFragmentV2$ToastVoiceLoadCallback implements SoundMessageCache.Callback {
    final PrivateChatViewFragmentV2 fragment;
    final SingleTalkModel model;

    PrivateChatViewFragmentV2$ToastVoiceLoadCallback(PrivateChatViewFragmentV2 fragment, SingleTalkModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onFailure2() {
        ToastUtil.showToast("语音加载失败！");
    }

    @Override
    public void onSuccess(String path) {
        // post only queues the runnable, so callPlayAudio runs before either runnable, and the two
        // run in the order they were posted.
        fragment.chatListView.post(new PrivateChatViewFragmentV2$ToastVoiceRefreshRunnable(this));
        PrivateChatViewFragmentV2.callPlayAudio(fragment, path);
        fragment.chatListView.post(new PrivateChatViewFragmentV2$ToastVoiceNotifyRunnable(this));
    }
}
