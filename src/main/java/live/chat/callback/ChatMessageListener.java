/*
 * Declares a push message listener that also receives three separate callbacks, one each for
 * cached messages, custom messages and ordinary chat messages, each passed as its own entity type.
 */
package live.chat.callback;

import im.callback.PushMessageListener;

import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;

/**
 * 消息监听接口
 */
public interface ChatMessageListener extends PushMessageListener {

    void onCacheMessage(CacheMessage cacheMessage);

    void onCustomMessage(CustomMessage customMessage);

    void onChatMessage(ChatMessage chatMessage);

}
