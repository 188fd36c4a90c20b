package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage;

/**
 * Room message callbacks of one kind, as EmojiAdapter handles them.
 */
public interface EmojiListener {

    void handleEmojiMessage(CommonChatRoomEmojiMessage emojiMessage);
}
