/*
 * Holds timing and context values for one room load. toJsonString serializes part of them, and
 * toString lists all seven.
 */
package com.obratec.ting.android.live.host.scrollroom.util

import androidx.annotation.Keep

import org.json.JSONObject

@Keep
class RoomLoadPerformanceModel(
    var businessId: Int = 0,
    var statTime: Long = 0,
    var detailLoadTime: Long = 0,
    var totalTime: Long = 0,
    var isLiveScroll: Boolean = false,
    var livePlaySource: Int = 0,
    var isHotStart: Boolean = false
) {


    /**
     * Writes only five of the seven fields. statTime and detailLoadTime are left out of the JSON
     * and appear only in toString.
     */
    fun toJsonString(): String {
        val jsonObject = JSONObject()
        jsonObject.put("businessId", businessId);
        jsonObject.put("totalTime", totalTime);
        jsonObject.put("isLiveScroll", isLiveScroll);
        jsonObject.put("livePlaySource", livePlaySource);
        jsonObject.put("isHotStart", isHotStart);
        return jsonObject.toString()
    }

    override fun toString(): String {
        return "RoomLoadPerformanceModel(businessId=$businessId, statTime=$statTime, detailLoadTime=$detailLoadTime, totalTime=$totalTime, isLiveScroll=$isLiveScroll, livePlaySource=$livePlaySource, isHotStart=$isHotStart)"
    }


}
