package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage;

/**
 * Room message callbacks of one kind, as DiyMessageAdapter handles them.
 */
public interface DiyMessageListener {

    void handleDiyMessage(CommonDiyMessage msg);
}
