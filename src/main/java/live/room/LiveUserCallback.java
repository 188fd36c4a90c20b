/*
 * Adds a user-info callback and a reset callback to the room message listener.
 */
package live.room;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

import live.room.ui.LiveRoomMessageListener;

public interface LiveUserCallback extends LiveRoomMessageListener {

    void onUserInfo(LiveUserInfo userInfo);

    void onReset2();
}
