package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;

/**
 * Online user lists pushed to the room.
 */
public interface OnlineUserListener {

    void onOnlineUser(CommonEntOnlineUserRsp onlineUserRsp);
}
