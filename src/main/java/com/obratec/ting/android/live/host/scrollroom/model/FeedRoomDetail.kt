/*
 * Describes one room item in a scrolling feed. getItemType maps it to a list view type. Stay time
 * is tracked through enterTime: enterThisItem stamps it once, and exitThisItem either throws it
 * away when this room is the kept-alive active room or passes it to postStayTime. postStayTime
 * turns it into whole seconds, clears it and reports it through LiveRoomTrace. An enterTime of 0
 * means no visit is waiting to be reported, so each visit is reported at most once.
 */
package com.obratec.ting.android.live.host.scrollroom.model

import androidx.annotation.Keep
import app.config3.SchemeConfig
import app.live.debug.DebugManager
import app.live.feedmodel.FeedRoomMicUser
import app.live.feedmodel.SatisfactionOption
import app.live.room.RoomCoreManager
import app.room.trace.LiveRoomTrace
import app.stats2.ToastUtil
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.host.scrollroom.model.feed.RoomStatus
import com.obratec.ting.android.xmutil.Logger
import list.item.TypedItem
import app.room.user.SeatUser

@Keep
open class FeedRoomDetail : BaseScrollRoom(), TypedItem {
    @JvmField
    var bgImage = ""
    var dynamicBgImage: String = ""

    /**
     * 福利图标路径
     */
    var welfareIcon: String = ""

    /**
     * 福利类型
     */
    var welfareType: Int = 0

    var isSatisfaction = false

    var satisfactionOptions: MutableList<SatisfactionOption> = ArrayList()

    var bigMicAvatar: String = ""

    var bigMicName: String = ""

    var bigMicUid: Long = 0

    var isCategoryNotExpend: Boolean = true

    var isClickRoomInRvItem: Boolean = false

    /**
     * [androidx.recyclerview.widget.RecyclerView.ViewHolder]的加载进度
     */
    var isRefreshing: Boolean = false

    var isThisViewHolderVisible = false
        set(value) {
            // Returns early when the value is unchanged; otherwise the setter only stores the new
            // value.
            if (field == value) {
                return
            }
            field = value
        }

    var isAnimVisibleOnce = false

    private var bigUser: FeedRoomMicUser? = null

    var xmRequetsId: String = ""
    var status: Int = 9
    var enterTime: Long = 0 // 不能重复上报

    /**
     * Returns bigUser when it is set; otherwise it builds a new FeedRoomMicUser from this item on
     * every call, so callers can get a different instance each time.
     */
    fun getBigUSer(): SeatUser {
        val user = bigUser
        if (user != null) {
            return user
        }
        return FeedRoomMicUser(this)
    }

    override fun getItemType(): Int {
        // The satisfaction flag wins over bizType, so a satisfaction record with bizType 5 gives
        // 4, not 3. Audio, video and unknown types all give 1, and course gives 2.
        return if (isSatisfaction) {
            4
        } else {
            when (this.bizType) {
                ROOM_AUDIO -> 1
                ROOM_VIDEO -> 1
                ROOM_PGC -> 3
                ROOM_COURSE -> 2
                else -> 1
            }
        }
    }

    fun checkLabelNameAndColor(): Boolean {
        // True only when both label colors parse to a nonzero value, so a fully transparent
        // "#00000000", which parses to 0, also counts as invalid.
        return !(parseColorFromString(labelColorLeft) == 0
                || parseColorFromString(labelColorRight) == 0)
    }

    fun parseColorFromString(color: String?): Int {
        // 0 is the failure value: it is returned for null or blank input, for input without a
        // leading '#', and when parsing throws.
        if (color.isNullOrBlank() || !color.startsWith("#")) {
            return 0
        }
        return try {
            ColorUtil.parseColorSafe(color)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun enterThisItem(from: String = "") {
        Logger.d("qmc_test25", "from " + from + " enterThisItem " + enterTime + " " + title)
        // Stamps the time only when no visit is pending, so repeated enter calls keep the first
        // timestamp.
        if (enterTime <= 0) {
            enterTime = System.currentTimeMillis()
        }
    }

    fun exitThisItem(position: Int, from: String = "", roomStatus: RoomStatus?, fullPage: Boolean) {
        Logger.d("qmc_test25", "exitThisItem from " + from + " title " + title)
        val schemeConfigDebugKey = "提示页面停留时长"
        val type = "home"
        // When the active room core is kept alive and belongs to this room, the stay is dropped
        // instead of reported. enterTime is cleared, so a later exit has nothing to post.
        if ((RoomCoreManager.instance.findActiveCore()?.isKeepAlive == true)) {
            val currentCore = RoomCoreManager.instance.findActiveCore()
            if (currentCore != null && currentCore.roomId == roomId) {
                Logger.d(
                    "qmc_test25", "exitThisItem 当前是最小化，来开不上报时间 " + enterTime + " title " + title
                )
                enterTime = 0
                if (SchemeConfig.debugMode && DebugManager.isKeyChecked(
                        schemeConfigDebugKey, type
                    )
                ) {
                    ToastUtil.showToast("当前是最小化，来开不上报时间 title " + title)
                }
                return
            }
        }
        Logger.d("qmc_test25", "exitThisItem 去上报 " + title)
        postStayTime(position, roomStatus, fullPage)
    }

    fun resetEnterTime(from: String = "") {
        Logger.d("qmc_test25", "resetEnterTime from " + from + " title " + title)
        enterTime = 0
    }

    fun postStayTime(position: Int, roomStatus: RoomStatus?, fullPage: Boolean) {
        val schemeConfigDebugKey = "提示页面停留时长"
        val type = "home"
        // A missing timestamp ends the call quietly, which turns a second exit for the same visit
        // into a no-op.
        if (enterTime <= 0) {
            Logger.d("qmc_test25", "postStayTime enterTime 《 0")
            return
        }
        val nowEndTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds, so entering at 10000 ms and leaving at
        // 12999 ms gives 2.
        val stayTime = (nowEndTime - enterTime) / 1000
        Logger.d("qmc_test25", "${title}停留 $stayTime 秒")
        // Cleared before reporting, so the same visit cannot be reported twice.
        enterTime = 0
        if (SchemeConfig.debugMode && DebugManager.isKeyChecked(schemeConfigDebugKey, type)) {
            ToastUtil.showToast("${title}  停留 $stayTime 秒")
        }

        // position + 1 turns the zero-based position into a one-based one, and fullPage picks
        // which of the two trace events is sent.
        if (fullPage) {
            LiveRoomTrace.trackHomeItemStayTime(position + 1, stayTime.toInt(), this, roomStatus)
        } else {
            LiveRoomTrace.trackHomeItemStayTime2(position + 1, stayTime.toInt(), this, roomStatus)
        }
    }

    override fun toString(): String {
        // The detailed field dump is built only in debug mode; otherwise the superclass string is
        // returned.
        if (!SchemeConfig.debugMode) {
            return super.toString()
        }
        return super.toString() + """ 
(FeedRoomDetail:
bgImage='$bgImage', 
dynamicBgImage='$dynamicBgImage', 
welfareIcon='$welfareIcon',
 welfareType=$welfareType, 
isSatisfaction=$isSatisfaction, satisfactionOptions=$satisfactionOptions, 
bigMicAvatar='$bigMicAvatar', 
bigMicName='$bigMicName',
bigMicUid=$bigMicUid,
isCategoryNotExpend=$isCategoryNotExpend,
 isClickRoomInRvItem=$isClickRoomInRvItem, 
isRefreshing=$isRefreshing, 
isThisViewHolderVisible=$isThisViewHolderVisible,
 isAnimVisibleOnce=$isAnimVisibleOnce,
bigUser=$bigUser, 
status=$status, 
xmRequetsId='$xmRequetsId', 
enterTime=$enterTime) 
"""
    }

    companion object {
        const val ROOM_AUDIO = 1

        const val ROOM_VIDEO = 4

        const val ROOM_PGC = 5

        const val ROOM_COURSE = 10000

        /**
         * Returns a record flagged as satisfaction, which getItemType maps to 4, with five options
         * scored 1 to 5 from most to least satisfied.
         */
        fun createSatisfactionRecord(): RecommendLiveRecord {
            return RecommendLiveRecord().apply {
                isSatisfaction = true
                satisfactionOptions.add(SatisfactionOption("非常满意", 1))
                satisfactionOptions.add(SatisfactionOption("满意", 2))
                satisfactionOptions.add(SatisfactionOption("一般", 3))
                satisfactionOptions.add(SatisfactionOption("不满意", 4))
                satisfactionOptions.add(SatisfactionOption("非常不满意", 5))
            }
        }
    }
}
