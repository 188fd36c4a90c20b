/*
 * Holds one page of live-tab data: the room list, followed-people content and the paging fields.
 */
package com.obratec.ting.android.live.host.data

import java.util.ArrayList

data class LiveTabRoomInfo(
    //直播中OR推荐直播间
    var lives: List<MoreLiveRoom> = ArrayList(),
    //关注的人
    var followContentVo: LiveFollowListContent = LiveFollowListContent(),
    var pageId: Int = 0,
    var pageSize: Int = 0,
    var lastPage: Boolean = false,
)
