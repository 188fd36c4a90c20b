package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage;

/**
 * Room message callbacks of one kind, as GiftBoxListAdapter handles them.
 */
public interface GiftBoxListener {

    void handleGiftBoxList(CommonGiftBoxListMessage msg);
}
