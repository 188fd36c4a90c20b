/*
 * Holds the mutable fields sent with a recommended-rooms request, each defaulting to zero, false
 * or null. The with and set methods each assign one field and return the same instance, so a
 * caller can build the object in one chained expression. toString prints every field, most of them
 * on their own line.
 */
package com.obratec.ting.android.live.host.scrollroom.request

import androidx.annotation.Keep

import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord

import kotlin.jvm.JvmField

@Keep
class RecommendRoomsRequestParams {

    // -------------------- 请求放的参数类 --------------------

    @JvmField
    var playSource: Int = 0

    // 当前正在播放的房间
    var currentRoom: RecommendLiveRecord? = null

    // 上一个房间
    var lastRoom: RecommendLiveRecord? = null

    var position: Int = 0

    var showModule = false

    /**
     *  进入直播间的分类类型
     */
    var categoryType: Int? = 0
        set(categoryType: Int?) {
            field = categoryType
        }

    // 内容推荐或推荐语埋点字段
    var entranceRecTrack: String? = null

    // 进入直播间的业务类型
    var initBizType = 0

    var initRoomId: Long = 0

    /**
     * Chaining example:
     * RecommendRoomsRequestParams().withCurrentRoom(room).withPosition(3).setPlaySource(2) yields
     * one object with all three fields set.
     */
    fun withCurrentRoom(currentRoom: RecommendLiveRecord?): RecommendRoomsRequestParams {
        this.currentRoom = currentRoom
        return this
    }

    fun withEntranceRecTrack(entranceRecTrack: String?): RecommendRoomsRequestParams {
        this.entranceRecTrack = entranceRecTrack
        return this
    }

    /**
     * Null is stored as given and replaces the default 0, so readers of categoryType must handle
     * null.
     */
    fun setEntranceCategoryType(categoryType: Int?): RecommendRoomsRequestParams {
        this.categoryType = categoryType
        return this
    }

    fun setPlaySource(playSource: Int): RecommendRoomsRequestParams {
        this.playSource = playSource
        return this
    }


    /**
     * Prints every field, including lastRoom, showModule and categoryType, which have no chained
     * setter of their own except withLastRoom.
     */
    override fun toString(): String {
        return "RecommendRoomsRequestParams( " +
                "\nplaySource=$playSource," +
                " \ncurrentRoom=$currentRoom," +
                " \nlastRoom=$lastRoom, \n" +
                "position=$position, " +
                "\nentranceRecTrack=$entranceRecTrack," +
                " \ninitBizType=$initBizType," +
                "\ninitRoomId=$initRoomId, " +
                "\nshowModule=$showModule, " +
                "\ncategoryType=$categoryType" +
                ")"
    }

    fun withLastRoom(lastRoom: RecommendLiveRecord?): RecommendRoomsRequestParams {
        this.lastRoom = lastRoom
        return this
    }

    fun withPosition(position: Int): RecommendRoomsRequestParams {
        this.position = position
        return this
    }

}
