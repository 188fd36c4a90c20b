/*
 * Turns an incoming room emoji message into a chat entry for the room message view. It first drops
 * null messages, messages without user info, and calls made while the view is null or cannot
 * update its UI. It then wraps the message in an EmojiMotionCallback that reads its fields on
 * demand. The showType decides the path: type 1 hands the callback to MicEmotionManager and builds
 * the chat entry through EmojiCache, while every other type builds it through
 * LiveCommonEmojiManager.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.input.manager.LiveCommonEmojiManager;
import com.obratec.ting.android.live.common.lib.micemotion.MicEmotionManager;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage;

import emoji.EmojiCache;
import emotion.EmojiMotionCallback;
import app.live.base.EmojiListener;
import live.room.ui.LiveRoomMessageListener;

public class EmojiAdapter implements EmojiListener {
    private final LiveRoomMessageListener chatView;

    public EmojiAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleEmojiMessage(CommonChatRoomEmojiMessage emojiMessage) {
        if (emojiMessage == null
                || emojiMessage.userInfo == null
                || chatView == null
                || !chatView.canUpdateUi()) {
            return;
        }
        // The anonymous callback captures emojiMessage, so each getter reads the message's fields
        // at the time it is called, not when the callback is built.
        EmojiMotionCallback callback = new EmojiMotionCallback() {
            @Override
            public int getShowType() {
                return emojiMessage.showType;
            }

            @Override
            public String getExtra() {
                return null;
            }

            @Override
            public boolean isPreview() {
                return false;
            }

            @Override
            public String getGifUrl() {
                //返回表情的动图地址
                IEmojiItem emoji;
                // Special emoji types are looked up as a sub-emoji, and other types are looked up
                // directly; both lookups are keyed by emojiTemplateId and showTemplateId. A miss
                // returns null instead of a URL.
                if (EmojiCache.isSpecialType(emojiMessage.emojiType)) {
                    emoji = EmojiCache.getInstance()
                            .findSubEmoji(emojiMessage.emojiTemplateId, emojiMessage.showTemplateId);
                } else {
                    emoji = EmojiCache.getInstance().findEmoji(emojiMessage.emojiTemplateId, emojiMessage.showTemplateId);
                }
                if (emoji == null) {
                    return null;
                }
                return emoji.getEmotionGifUrl();

            }

            @Override
            public long getUid() {
                return emojiMessage.userInfo == null
                        ? 0
                        : emojiMessage.userInfo.mUid;
            }

            @Override
            public boolean isSvga() {
                // Room emojis are gifs.
                return false;
            }

            @Override
            public String getAssetPath() {
                return null;
            }
        };
        //1为麦位表情
        if (emojiMessage.showType == 1) {
            // The mic emotion is dispatched before the chat entry is added, and only this branch
            // hands out the callback.
            MicEmotionManager.getInstance().dispatchMessage(callback);
            CommonChatMessage toChatRoomMessage = EmojiCache.toChatMessage(emojiMessage);
            chatView.onChatMessageAdded(toChatRoomMessage);
        } else {
            CommonChatMessage toChatRoomMessage = LiveCommonEmojiManager.buildChatRoomMessage(emojiMessage);
            chatView.onChatMessageAdded(toChatRoomMessage);
        }
    }

}
