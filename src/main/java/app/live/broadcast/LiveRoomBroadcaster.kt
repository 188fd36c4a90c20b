/*
 * Sends an in-process broadcast that live room info changed, logging the extra string and
 * attaching it under a fixed key so local receivers of that action can read it.
 */
package app.live.broadcast

import android.content.Intent
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.Logger
import broadcast.LocalBroadcastHelper

/**
 * 本地广播发送工具。
 */
object LiveRoomBroadcaster {

    /**
     * 发送直播间信息更新广播。
     */
    @JvmStatic
    fun broadcastRoomInfoUpdate(extra: String) {
        Logger.d("xm_live", "sendLocalLiveSubscribedBroadcast: $extra")
        val intent = Intent("live_room_info_update_action")
        intent.putExtra("live_room_info_update_extra", extra)
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(intent)
    }
}
