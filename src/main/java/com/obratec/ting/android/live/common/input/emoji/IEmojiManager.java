/*
 * Contract for the object that loads emoji data and serves it to the panel. Pages are fetched by
 * index, and getTabByEmojiPageIndex maps a page index back to its tab. Items are looked up by
 * group and emotion id, and sub items by emotion id alone. Listeners added with
 * addEmojiChangeListener get onEmojiDataChanged. The action and key strings name broadcasts for
 * emoji clicks and mic emotion animation status.
 */
package com.obratec.ting.android.live.common.input.emoji;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface IEmojiManager {
    String ACTION_CLICK_EMOJI = "com.obratec.ting.android.action.ACTION_CLICK_GIFT_EMOJI_LIVE";
    String ACTION_EMOJI_ANIMATION_STATUS =
            "com.obratec.ting.android.action.ACTION_EMOJI_ANIMATION_STATUS";

    String LOCAL_BROADCAST_KEY_CLICK_EMOJI = "click_emoji_item";
    String MIC_EMOTION_KEY_ANIMATION_STATUS = "mic_emotion_key_animation_status";

    @Nullable
    IEmojiItem getMyEmojiItem(int groupId, int emotionId);

    void addEmojiChangeListener(OnEmojiDataChangeListener listener);

    int getEmojiPageCount();

    IEmojiTab getTabByEmojiPageIndex(int index);

    IEmojiPage getEmojiPage(int index);

    List<IEmojiTab> getTabList();

    void loadMyEmojiData(long uid, long room, int smid);

    @Nullable
    IEmojiItem getEmojiItem(int groupId, int itemId);

    IEmojiItem getSubEmojiItem(int emotionId);

    Map<String, String> buildLoadMyEmojiParams();

    void loadData(long space, long meta, int roomId);

    void loadAllEmoji();

    void release();

    interface OnEmojiDataChangeListener {
        /** 表情数据发生改变 */
        void onEmojiDataChanged();
    }

    interface OnEmojiClickListener {
        void onEmojiClicked(IEmojiItem emojiItem);
    }
}
