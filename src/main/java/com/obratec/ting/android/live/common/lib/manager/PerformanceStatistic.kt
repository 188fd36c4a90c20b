/*
 * Tracks live-room play performance for one room at a time through a single process-wide instance
 * reached via sharedInstance. onEnterRoom records the status and creates a fresh
 * XmLivePlayPerformanceModel when the room changes. onLeaveRoom logs the model's JSON for a room
 * left while at status 9 without a successful play, then resets status and model. It also keeps a
 * page enter time, which consumeEnterTime reads once and any status other than 9 zeroes, plus
 * scroll and play-source values for other callers.
 */
package com.obratec.ting.android.live.common.lib.manager

import com.obratec.ting.android.opensdk.model.performance.XmLivePlayPerformanceModel
import com.obratec.ting.android.xmutil.Logger

class PerformanceStatistic {

    companion object {
        /**
         * Holder is a nested object initialised on first access, so the instance is created when
         * sharedInstance is first read.
         */
        private val instance = Holder.holder

        @JvmStatic
        val sharedInstance: PerformanceStatistic
            get() = instance
    }

    private val tag = "XmLivePerformanceStatistic"
    private var performanceModel: XmLivePlayPerformanceModel? = null
    private var pageEnterTime: Long = 0
    private var scrolling = false
    private var playSource = 0
    private val apmModule = "apm_live"
    private val performanceName = "liveplayperformance"
    /**
     * -1 means no known status; onLeaveRoom resets to it, and 9 is the only value that keeps
     * pageEnterTime.
     */
    private var status = -1

    fun isScrolling(): Boolean {
        return scrolling
    }

    /**
     * Read-once: returns the stored time and zeroes it, so a second call returns 0 until
     * setPageEnterTime runs again; a zero or negative stored value also returns 0.
     */
    fun consumeEnterTime(): Long {
        if (pageEnterTime > 0) {
            val result = pageEnterTime.toLong()
            pageEnterTime = 0
            return result
        }
        return 0L
    }

    fun getPlaySource(): Int {
        return playSource
    }

    fun onLeaveRoom(roomId: Long, businessId: Int) {
        // Acts only when the model belongs to the room being left; a different room or a null
        // model leaves status and model untouched.
        if (performanceModel != null && roomId == performanceModel!!.roomId) {
            // A live room (status 9) that never played successfully is logged with the businessId
            // passed in on leaving.
            if (status == 9 && performanceModel != null && performanceModel!!.roomId == roomId && !performanceModel!!.isSuccess) {
                performanceModel!!.isSuccess = false
                performanceModel!!.businessId = businessId
                val info = performanceModel!!.toJsonString()
                Logger.i(tag, "开播中并且没有播放成功:$info")
            } else if (status == -1 && performanceModel == null) {
                performanceModel = XmLivePlayPerformanceModel().apply {
                    isSuccess = false
                    this.businessId = businessId
                }
                val info = performanceModel!!.toJsonString()
                Logger.i(tag, "详情接口都没请求成功就离开了直播间:$info")
            }
            Logger.i("XmLivePerformanceStatistic", "leaveRoom")
            // Status and model are reset together so the next onEnterRoom builds a new model.
            status = -1
            performanceModel = null
        }
    }

    fun clearRoomIfMatch(roomId: Long?) {
        // A missing model maps to -1, so a null roomId or no model clears nothing.
        val roomIdTemp = performanceModel?.roomId ?: -1L
        if (roomId != null && roomIdTemp == roomId) {
            performanceModel = null
        }
    }

    fun setScrolling(scrolling: Boolean) {
        this.scrolling = scrolling
    }

    fun onEnterRoom(roomId: Long, bizType: Int, status: Int, playUrl: String?) {
        this.setStatus(status)
        // Re-entering the same room keeps the existing model with its earlier playUrl and
        // businessId; only the status changes.
        if (performanceModel == null || performanceModel!!.roomId != roomId) {
            performanceModel = XmLivePlayPerformanceModel()
            performanceModel!!.roomId = roomId
            performanceModel?.playUrl = playUrl
            performanceModel?.businessId = bizType
        }
    }

    fun setPageEnterTime(pageEnterTime: Long) {
        Logger.i(tag, "setLivePageEnterTime")
        this.pageEnterTime = pageEnterTime
    }

    fun setPlaySource(playSource: Int) {
        this.playSource = playSource
    }

    fun setStatus(status: Int) {
        this.status = status
        // Any status other than 9 discards the pending enter time, e.g. setPageEnterTime(500) then
        // setStatus(1) makes consumeEnterTime return 0.
        if (status != 9)
            pageEnterTime = 0
    }

    fun setPlayUrl(playUrl: String?) {
        // Has no effect until onEnterRoom has created a model.
        performanceModel?.playUrl = playUrl
    }

    private object Holder {
        val holder = PerformanceStatistic()
    }
}
