/*
 * Sends click and page-slide tracking events for the live room background setting, each tagged
 * with a page name chosen from bizType, the logged-in user's id as anchor and bizType as the room
 * type.
 */
package com.obratec.ting.android.live.host.dialog.background_setting

import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager

/**
 * 直播间背景设置埋点
 */
class LiveBackgroundTrace {

    companion object {

        @JvmStatic
        fun trackLiveRoomClick(bizType: Int) {
            // bizType 为 5 时是 PGC 房间
            val currPage = if (bizType == 5) {
                "pgcRoom"
            } else {
                "liveRoomStart"
            }
            // Builds a click event under a fixed id; anchorId is read from the current login at
            // call time, so it reflects whoever is logged in when the event fires.
            ZalviDorManager.TraceBuilder()
                .click(41330)
                .put("currPage", currPage)
                .put("anchorId", UserInfoManager.getUid2().toString())
                .put("liveRoomType", bizType.toString())
                .createTrace()
        }

        @JvmStatic
        fun trackSlipPage(bizType: Int) {
            // Same page mapping as in the click event, e.g. bizType 3 gives "liveRoomStart" and 5
            // gives "pgcRoom".
            val currPage = if (bizType == 5) {
                "pgcRoom"
            } else {
                "liveRoomStart"
            }
            // Unlike the click event, this sets a meta id and the "slipPage" service id directly
            // instead of calling click().
            ZalviDorManager.TraceBuilder()
                .setMetaId(41331)
                .setServiceId("slipPage")
                .put("currPage", currPage)
                .put("anchorId", UserInfoManager.getUid2().toString())
                .put("liveRoomType", bizType.toString())
                .createTrace()
        }
    }

}
