/*
 * Builds two ZalviDorManager trace events for the live room feed: one when a recommended room is
 * selected and one when the user swipes to another room. The JvmName annotation lets Java callers
 * reach these top-level functions as static methods of a FeedTracker class. The swipe event takes
 * the current room's data from the LiveRoomInfoManager singleton and the next room's
 * recommendation fields from the record passed in.
 */
@file:JvmName("FeedTracker")

package app.room.trace

import android.text.TextUtils
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

//埋点

//点击feed流埋点和单独页埋点
fun trackSelectFeed(select: RecommendLiveRecord?) {
    // With no record, no event is sent.
    if (select == null) {
        return
    }
    Logger.d("FS_Home_Feed", "trackSelectFeed $select")
    // LiveBroadcastState is always sent as "9" for this event. The room and anchor ids come from
    // the selected record.
    ZalviDorManager.TraceBuilder()
        .setMetaId(69122)
        .setServiceId("others")
        .put("liveId", select.liveId.toString())
        .put("roomid", select.roomId.toString())
        .put("LiveBroadcastState", "9")
        .put("liveRoomName", select.title)
        .put("liveRoomType", select.bizType.toString())
        .put("anchorId", select.uid.toString())
        .put("rec_src", select.recSrc)
        .createTrace()
}

//翻页埋点
fun trackSlideRoom(
    up: Boolean,
    playSource: Int,
    next: RecommendLiveRecord?
) {
    // A swipe up is sent as "2" and a swipe down as "1".
    val direction = if (up) "2" else "1"
    // These defaults mean every key is still sent when next is null or a field is empty:
    // nextObject becomes "0" and the other fields become "".
    var nextObject = "0"
    var strategy = ""
    var rec_src = ""
    var rec_track = ""
    var strategy_src = ""
    var strategy_track = ""
    var ubtTraceId = ""
    val from: String
    if (next != null) {
        nextObject = next.roomId.toString()
        // Both strategy and strategy_track are read from strategyTrack, so the two keys always
        // carry the same value.
        if (!TextUtils.isEmpty(next.strategyTrack)) {
            // The !! cannot throw here, because isEmpty returned false and it returns true for
            // null.
            strategy = next.strategyTrack!!
        }
        if (!TextUtils.isEmpty(next.recSrc)) {
            rec_src = next.recSrc!!
        }
        if (!TextUtils.isEmpty(next.recTrack)) {
            rec_track = next.recTrack!!
        }
        if (!TextUtils.isEmpty(next.strategySrc)) {
            strategy_src = next.strategySrc!!
        }
        if (!TextUtils.isEmpty(next.strategyTrack)) {
            strategy_track = next.strategyTrack!!
        }
        if (!TextUtils.isEmpty(next.ubtTraceId)) {
            ubtTraceId = next.ubtTraceId!!
        }
        from = if (!TextUtils.isEmpty(next.from)) {
            next.from!!
        } else {
            ""
        }
    } else {
        from = ""
    }
    // All current-room fields are read from the singleton at send time, so they describe the room
    // being left, not next.
    ZalviDorManager.TraceBuilder()
        .setMetaId(33393)
        .setServiceId("handSlip")
        .put("currPage", "liveRoom")
        .put("direction", direction)
        .put("liveId", LiveRoomInfoManager.getInstance().liveId.toString() + "")
        .put("roomId", LiveRoomInfoManager.getInstance().roomId.toString() + "")
        .put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString() + "")
        .put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
        .put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString() + "")
        .put("liveCategoryId", LiveRoomInfoManager.getInstance().subBizType.toString() + "")
        .put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString() + "")
        .put(
            "isLiveAnchor",
            (if (!LiveRoomInfoManager.getInstance().isAnchor) 1 else 0).toString() + ""
        )
        .put("strategy", strategy)
        .put("nextObject", nextObject)
        .put("recSrc", rec_src)
        .put("recTrack", rec_track)
        .put(
            "strategySrc",
            strategy_src
        )
        .put(
            "strategyTrack",
            strategy_track
        )
        .put("ubtTraceId", ubtTraceId)
        .put("playSource", playSource.toString())
        .put("from", from).createTrace()
}
