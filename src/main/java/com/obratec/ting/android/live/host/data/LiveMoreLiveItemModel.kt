package com.obratec.ting.android.live.host.data

/**
 * 更多直播列表item
 */
class LiveMoreLiveItemModel(
    var type: Int = 0,
    var title: String = "",
    var tracePos: Int = 0,
    var showLine: Boolean = true,
    var livingRoom: MoreLiveRoom = MoreLiveRoom(),
    var unLivingRoom: UnLivingRoom = UnLivingRoom(),
    var channelName:String = "",
    /**
     * 频道id
     */
    var channelId: Long = 0L
)
