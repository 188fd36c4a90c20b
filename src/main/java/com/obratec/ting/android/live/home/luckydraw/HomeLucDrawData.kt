/*
 * Mutable holder for a red-packet event summary: total amount, participant count, description
 * texts and the rooms shown on the wall. The wall adapter reads xmRequestId from it for click
 * tracking.
 */
package com.obratec.ting.android.live.home.luckydraw

import androidx.annotation.Keep

/**
 * 超级红包来袭
 */
@Keep
class HomeLucDrawData {
    /**
     * 超级红包总额
     */
    var amount: Int = 0

    /**
     * 参与超级红包总人数
     */
    var count: Int = 0

    /**
     * 超级红包中奖说明
     */
    var desc: String = ""
    /**
     * Read-only, so every instance carries the same header title.
     */
    val headerTitle: String = "超级红包来袭·"

    /**
     * 头部副标题
     */
    var headerSubTitle: String = ""
    /**
     * Defaults to an empty list, so it is never null unless reassigned.
     */
    var items: List<HomeLuckDrawRoom> = ArrayList()
    var xmRequestId: String = ""
    /**
     * The returned text omits xmRequestId.
     */
    override fun toString(): String {
        return "HomeLucDrawData(amount=$amount, count=$count, desc='$desc', headerTitle='$headerTitle', headerSubTitle='$headerSubTitle', items=$items)"
    }


}
