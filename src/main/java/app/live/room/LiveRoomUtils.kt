/*
 * Static helpers for live rooms: they turn business type codes into display names, check whether
 * the player's current model is a live item or one given room, and in debug mode save the last
 * room's ids. The room checks read the current model from PlayerManager and classify it through
 * the LivePlayHelper checks.
 */
package app.live.room

import app.config3.SchemeConfig
import app.playback.LivePlayHelper
import player.PlayerManager
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.model.track.Track
import kotlin.jvm.JvmStatic

object LiveRoomUtils {
    /**
     * Record serialised by Gson for the debug store; -1 marks a field that was never filled in.
     */
    class RoomSnapshot{
        var roomId: Long = -1L
        var liveId: Long = -1L
        var biz = -1
    }


    /**
     * Maps a biz code to a Chinese label: 1 audio room, 4 video room, 10000 course room, 5
     * entertainment hall room; any other code gives the unknown-type label.
     */
    @JvmStatic
    fun getBizTypeName(biz: Int): String {
        return when (biz) {
            1 -> "音频直播间"
            4 -> "视频直播间"
            10000 -> "课程直播间"
            5 -> "娱乐厅直播间"
            else -> "未知类型"
        }
    }

    @JvmStatic
    fun isLiveModel(model: PlayableModel?): Boolean {
        // A null model is never live; otherwise any one of the three LivePlayHelper checks is
        // enough.
        if (model == null) {
            return false
        }
        val hasLiveId = LivePlayHelper.hasLiveId(model)
        val isPlayEntLive = LivePlayHelper.isEntLive(model)
        val isIxbeVex = LivePlayHelper.isIxbeVex(model)
        return hasLiveId || isPlayEntLive || isIxbeVex
    }

    /**
     * Matches the player's current model against a room: biz 1 and 4 compare roomId with
     * liveRoomId, biz 5 does the same for an entertainment live, and biz 10000 compares liveId
     * with dataId; no current model or any other biz gives false.
     */
    @JvmStatic
    fun isCurrentLiveRoom(biz: Int, roomId: Long, liveId: Long): Boolean {
        val model = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).currentModel?: return false
        val hasLiveId = LivePlayHelper.hasLiveId(model)
        val isPlayEntLive = LivePlayHelper.isEntLive(model)
        val isIxbeVex = LivePlayHelper.isIxbeVex(model)
        val track = model as Track
        when (biz) {
            // Example: biz 4, roomId 100 is true only when the model has a live id and its
            // liveRoomId is 100.
            1, 4-> return hasLiveId && roomId == track.liveRoomId
            5 -> return isPlayEntLive && roomId == track.liveRoomId
            10000 -> return isIxbeVex && liveId == track.dataId
            else -> {}
        }
        return false
    }

    /**
     * 是否正在播放直播
     */
    @JvmStatic
    fun isPlayingLive(): Boolean {
        val model = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).currentModel?: return false
        val hasLiveId = LivePlayHelper.hasLiveId(model)
        val isPlayEntLive = LivePlayHelper.isEntLive(model)
        val isIxbeVex = LivePlayHelper.isIxbeVex(model)
        return hasLiveId || isPlayEntLive || isIxbeVex
    }

    @JvmStatic
    fun saveDebugRoomInfo(core : RoomCore){
        // Outside debug mode nothing is stored; each call overwrites the stored
        // live_debug_last_room value, so only the latest room is kept.
        if (!SchemeConfig.debugMode){
            return
        }
        val info = RoomSnapshot()
        info.biz = core.bizType
        info.liveId = core.liveId
        info.roomId = core.roomId
        val json = GsonUtils.toJson(info)
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putString("live_debug_last_room", json)
    }

}
