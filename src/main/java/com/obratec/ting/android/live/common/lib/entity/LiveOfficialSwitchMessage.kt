/*
 * Describes a room switch: an action code plus the next room's id, iting URL and bizType, each
 * defaulting to zero or empty.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveOfficialSwitchMessage(
    var action: Int = 0,
    var nextItingUrl: String = "",
    var nextRoomId: Long = 0L,
    var bizType: Int = 0
) {

    /**
     * These are the values for action, and its default of 0 matches neither of them.
     */
    companion object {
        // 课程开始跳转
        const val ACTION_START = 1

        // 课程退出跳转
        const val ACTION_END = 2
    }
}
