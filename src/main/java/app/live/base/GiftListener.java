package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;

/**
 * Room message callbacks of one kind, as GiftAdapter handles them.
 */
public interface GiftListener {

    void handleGiftMessage(CommonChatGiftMessage msg);

    void handleGiftComboOver(CommonChatGiftComboOverMessage msg);
}
