/*
 * Sends two analytics traces for the comment-award dialog: one when it is shown and one when its
 * button is clicked. Each method fills a fresh ZalviDorManager.TraceBuilder with an event id, a
 * service id, the button title and a snapshot of the live room. The room values come from
 * FriendsModeHelper and LiveRoomInfoManager at the moment of the call. It then calls createTrace.
 * The two traces differ only in their ids and the extra currPage field on click.
 */
package com.obratec.ting.android.calravio.dialog.comment_award

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.calravio.friends.FriendsModeHelper
import com.obratec.ting.android.zalvidor.ZalviDorManager

class CommentAwardTracking {

    companion object {
        @JvmStatic
        fun trackView(buttonTitle: String) {
            // with runs every call on the one new builder, and createTrace comes last so the trace
            // carries all the fields put before it.
            with(ZalviDorManager.TraceBuilder()) {
                setMetaId(39293)
                setServiceId("dialogView")

                put("Item", buttonTitle)
                put("liveId", FriendsModeHelper.getLiveId().toString())
                // The numeric room fields are sent as strings through toString, while roomTitle
                // goes in as it is.
                put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
                put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
                put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString())
                put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
                put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString())
                createTrace()
            }
        }

        @JvmStatic
        fun trackClick(buttonTitle: String) {
            with(ZalviDorManager.TraceBuilder()) {
                setMetaId(39381)
                setServiceId("dialogClick")

                put("Item", buttonTitle)
                put("liveId", FriendsModeHelper.getLiveId().toString())
                put("roomId", LiveRoomInfoManager.getInstance().roomId.toString())
                put("anchorId", LiveRoomInfoManager.getInstance().anchorId.toString())
                put("liveRoomType", LiveRoomInfoManager.getInstance().liveType.toString())
                put("liveRoomName", LiveRoomInfoManager.getInstance().roomTitle)
                put("LiveBroadcastState", LiveRoomInfoManager.getInstance().broadcastState.toString())
                // Only the click trace carries currPage, and its value is always liveAudio.
                put("currPage", "liveAudio")
                createTrace()
            }
        }
    }
}
