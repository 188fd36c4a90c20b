package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;

/**
 * The current user's mic status, as the room syncs it.
 */
public interface StateListener {

    void onMicStatus(CommonEntUserStatusSynRsp userStatusSynRsp);
}
