/*
 * Turns a LiveRecord status code into a display label, callable from Java as
 * LiveHomeMyAttentionKt.
 */
@file:JvmName("LiveHomeMyAttentionKt")

package com.obratec.ting.android.calravio.data.model

/**
 * 获取追踪主播列表一条记录的直播状态
 */
fun getTraceStatus(record: LiveRecord): String {
    // Only codes 5 and 9 get a label; every other code returns an empty string.
    return if (record.status == 5) {
        "预告"
    } else if (record.status == 9) {
        if (record.reserveStatus) {
            "直播中已预约"
        } else {
            "直播中未预约"
        }
    } else {
        ""
    }
}
