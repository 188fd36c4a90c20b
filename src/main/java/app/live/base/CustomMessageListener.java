package app.live.base;

import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;

/**
 * Room message callbacks of one kind, as CustomMessageAdapter handles them.
 */
public interface CustomMessageListener {

    void handleCustomMessage(CustomMessage message);
}
