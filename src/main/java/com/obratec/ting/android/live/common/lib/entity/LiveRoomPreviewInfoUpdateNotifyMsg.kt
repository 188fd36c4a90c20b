/*
 * Push notice that a live room's preview info changed. The companion constants name type value 1
 * as update and 2 as delete.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * 直播间预览更新推送
 */
@Keep
data class LiveRoomPreviewInfoUpdateNotifyMsg(
    //推送类型
    val type: Int,
    //直播ID
    val liveId: Long,
    //房间ID
    val roomId: String,
    //业务类型
    val bizType: String
){

    /**
     * Quotes the string fields so an empty roomId or bizType stays visible in the output.
     */
    override fun toString(): String {
        return "LiveRoomPreviewInfoUpdateNotifyMsg(type=$type, liveId=$liveId, roomId='$roomId', bizType='$bizType')"
    }

    companion object {
        /**
         * 更新
         */
        const val TYPE_UPDATE = 1

        /**
         * 删除
         */
        const val TYPE_DELETE = 2
    }
}
