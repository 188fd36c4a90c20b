package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;

/**
 * Withdrawn chat messages of the room.
 */
public interface WithdrawListener {

    void onWithdrawChat(CommonWithdrawChatMsg withdrawChatMsg);
}
