/*
 * Follow-list payload that groups live rooms, recommended rooms and recorded rooms with a status
 * code and trace id; the lists start empty and stay mutable so callers can fill them after
 * construction.
 */
package com.obratec.ting.android.live.host.data

data class LiveFollowListContent(
    /**
     * 正在直播数量
     */
    var livingCount: Int = 0,
    /**
     * 描述
     */
    var description: String = "",
    /**
     * 透传标记
     */
    var jumpIting: String = "",
    /**
     * 头部按钮描述
     */
    var remainText: String = "",
    /**
     *  int 状态(1-未登录;2-未关注主播;3-全部为推荐内容;4-都有;5-有直播没记录;6-无直播有记录)
     */
    var status: Int = 0,
    /**
     *  正在直播数组
     */
    var livingLives: MutableList<MoreLiveRoom> = mutableListOf(),
    /**
     * 推荐
     */
    var recLives: MutableList<MoreLiveRoom> = mutableListOf(),
    /**
     * 直播录播
     */
    var unLivingRecords: MutableList<UnLivingRoom> = mutableListOf(),
    /**
     * b端  traceid
     */
    var xmRequestId: String = ""
) {

    /**
     * 是否所有列表都是空的
     */
    fun isEmpty(): Boolean {
       // Checks only the list sizes, so a livingCount of 3 with all three lists empty still
       // returns true.
       return livingLives.size == 0 && unLivingRecords.size == 0 && recLives.size == 0
    }

    /**
     * These codes mirror the values documented for status, but nothing here checks status against
     * them.
     */
    companion object {
        // 未登录
        const val STATUS_NOT_LOGIN = 1
        // 未关注主播
        const val STATUS_NO_ATTENTION  = 2
        // 全是推荐
        const val STATUS_RECOMMEND  = 3
        // 有直播和推荐
        const val STATUS_ALL  = 4
        // 有直播没记录
        const val STATUS_HAVE_LIVE_NO_RECORD  = 5
        // 无直播有记录
        const val STATUS_NO_LIVE_HAVE_RECORD  = 6
    }
}
