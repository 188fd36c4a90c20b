/*
 * Voice-load callback tied to one list row through its holder. On success it posts a row refresh,
 * plays the audio, sets the fragment's loading flag, then posts the listened update. On failure it
 * shows a failure toast.
 */
package com.obratec.ting.android.chat.fragment.privatechat;

import com.obratec.ting.android.chat.adapter.imchat.PrivateChatViewAdapterV2;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;

import app.audio.SoundMessageCache;

import app.stats2.ToastUtil;

class PrivateChatViewFragmentV2$VoiceLoadCallback implements SoundMessageCache.Callback {
    final PrivateChatViewFragmentV2 fragment;
    final SingleTalkModel model;
    final PrivateChatViewAdapterV2.ChatItemHolder holder;

    PrivateChatViewFragmentV2$VoiceLoadCallback(PrivateChatViewFragmentV2 fragment, SingleTalkModel model, PrivateChatViewAdapterV2.ChatItemHolder holder) {
        this.fragment = fragment;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onFailure2() {
        ToastUtil.showFailToast("语音加载失败！");
    }

    @Override
    public void onSuccess(String path) {
        fragment.chatListView.post(new PrivateChatViewFragmentV2$RefreshVoiceItemRunnable(this));
        PrivateChatViewFragmentV2.callPlayAudio(fragment, path);
        // mVoiceIsListened is read here, before NotifyVoiceListRunnable is posted, so it reflects
        // the state from before this playback's listened update.
        PrivateChatViewFragmentV2.setVoteLoading(fragment, !model.mVoiceIsListened);
        fragment.chatListView.post(new PrivateChatViewFragmentV2$NotifyVoiceListRunnable(this));
    }
}
