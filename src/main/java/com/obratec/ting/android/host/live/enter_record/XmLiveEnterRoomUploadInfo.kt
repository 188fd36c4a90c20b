/*
 * Holds the figures of one live-room entry report and turns them into a JSON string with org.json.
 * Each field starts at -1, false or an empty string until a caller sets it, and toJsonString
 * writes each field under a key matching its property name.
 */
package com.obratec.ting.android.host.live.enter_record

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class XmLiveEnterRoomUploadInfo {
    var roomId: Long = -1L // 直播间ID
    var bizType = -1 // 直播间业务类型
    var playSource = -1//正在播放来源
    var recSrc: String? = ""
    var recTrack: String? = ""
    var startTime: Long = -1L // 开始时间
    var endTime: Long = -1L // 结束时间
    var totalTimeCost = -1 // 总耗时
    var resultCode = -1 // 结果码
    var subResultCode = -1 // 子结果码
    // 详情接口耗时
    var loadDetailTimeCost = -1
    // im登录耗时
    var imJoinTimeCost = -1
    // 创建页面时间
    var createPageTime: Long = -1L
    var isLiveScroll = false
    var cid: String? = ""
    /**
     * to JSON String
     *
     * @return JSON string
     */
    fun toJsonString(): String {
        val temp = JSONObject()
        temp.put("roomId", roomId)
        temp.put("bizType", bizType)
        temp.put("playSource", playSource)
        temp.put("startTime", startTime)
        temp.put("endTime", endTime)
        temp.put("totalTimeCost", totalTimeCost)
        temp.put("resultCode", resultCode)
        temp.put("subResultCode", subResultCode)
        temp.put("loadDetailTimeCost", loadDetailTimeCost)
        temp.put("imJoinTimeCost", imJoinTimeCost)
        temp.put("createPageTime", createPageTime)
        temp.put("isLiveScroll", isLiveScroll)
        // JSONObject.put with a null value removes the key, so a null recSrc, recTrack or cid
        // leaves that key out of the output instead of writing null.
        temp.put("recSrc", recSrc)
        temp.put("recTrack", recTrack)
        temp.put("cid", cid)
        return temp.toString()
    }
}
